/*
 * Shows two switchable two-column grids of 20 frame drawables each, lets the user pick one, and
 * then opens Addphoto, sometimes after a full-screen interstitial ad. onCreate starts the ad
 * loads, wires the toggle and back buttons, then builds both item lists and adapters. The adapters
 * are public static fields, so the native-ad callback and the toggle handlers reach them through
 * the class. A tap decodes the chosen drawable into Const.frame, records which grid it came from
 * in Const.bgs, and bumps the shared Const.Ad_Ctr counter. Const.okframes5 gates item taps so one
 * selection goes through until a toggle button or a new onCreate reopens the gate.
 */
package com.CyveVia.Vfx.photo.editor.activities;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.CyveVia.Vfx.photo.editor.R;
import com.CyveVia.Vfx.photo.editor.adapters.LandscapeFrameAdapter;
import com.CyveVia.Vfx.photo.editor.adapters.PortraitFrameAdapter;
import com.CyveVia.Vfx.photo.editor.model.frameslist;
import com.CyveVia.Vfx.photo.editor.utils.Const;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import java.util.ArrayList;
import java.util.List;

public class Frames5 extends AppCompatActivity {
    /**
     * Drawable id of the last tapped frame, as passed to a click listener; it is only read right
     * after being set, to decode Const.frame.
     */
    private int resourceId;
    /**
     * Drawables f1 to f20 fill the grid in m_Recycler1 through loadPortraitFrames; each array
     * index becomes both the first and the last argument of its frameslist.
     */
    private final int[] portraitFrameIds ={R.drawable.f1,R.drawable.f2,R.drawable.f3,R.drawable.f4,R.drawable.f5,R.drawable.f6
            ,R.drawable.f7,R.drawable.f8,R.drawable.f9,R.drawable.f10,R.drawable.f11,R.drawable.f12,R.drawable.f13,R.drawable.f14
            ,R.drawable.f15,R.drawable.f16,R.drawable.f17,R.drawable.f18,R.drawable.f19,R.drawable.f20};
    /**
     * Drawables f21 to f40 fill the grid in m_Recycler2; index 0 here maps to f21, so frame
     * indexes restart at 0 for this grid as well.
     */
    private final int[] landscapeFrameIds= {R.drawable.f21,R.drawable.f22,R.drawable.f23,R.drawable.f24,R.drawable.f25,R.drawable.f26
            ,R.drawable.f27,R.drawable.f28,R.drawable.f29,R.drawable.f30,R.drawable.f31,R.drawable.f32,R.drawable.f33,R.drawable.f34
            ,R.drawable.f35,R.drawable.f36,R.drawable.f37,R.drawable.f38,R.drawable.f39,R.drawable.f40};



    private LinearLayout imgBack; 
    /**
     * Null until LoadIntAd succeeds, and null again once an ad shows, fails to show or fails to
     * load; a tap only offers an interstitial while this is non-null.
     */
    private InterstitialAd mInterstitialAd; 
    private AdRequest adRequest; 
    private final String TAG="Interstitial_ad"; 

    /**
     * Static so the native-ad callback and the toggle handlers can reach the current adapters;
     * each onCreate replaces them.
     */
    public static PortraitFrameAdapter portraitFrameAdapter;
    public static LandscapeFrameAdapter landscapeFrameAdapter;

    private Button port;
    private Button land;
    private RecyclerView m_Recycler2;
    private RecyclerView m_Recycler1;
    /**
     * Items of the landscape grid; filled by loadLandscapeFrames.
     */
    private final List<Object> landscapeFrames=new ArrayList<>();
    /**
     * Items of the portrait grid; filled by loadPortraitFrames.
     */
    private final List<Object> portraitFrames=new ArrayList<>();

    /**
     * One list object handed to both adapters; loadNativeAds appends to it and onDestroy destroys
     * each entry.
     */
    private List<NativeAd> mNativeAds = new ArrayList<>();
    private AdLoader adLoader; 

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_frames5);
        View rootView = findViewById(R.id.root_layout);
        // Pads the root by the system bar insets so content drawn edge to edge stays clear of the
        // status and navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });


        // Both ad loads start here; the interstitial is only needed once a frame is tapped.
        loadNativeAds(); 
        LoadIntAd();

        // Opens the tap gate for this visit; an item tap closes it before doing anything else.
        Const.okframes5=true;

        m_Recycler2 = findViewById(R.id.recycler_view);
        m_Recycler1 = findViewById(R.id.recycler_view1);
        land=findViewById(R.id.land);
        port=findViewById(R.id.port);
        // The start state matches what the land button sets: the m_Recycler1 grid (f1 to f20) is
        // visible and the land button gets btn2.
        m_Recycler2.setVisibility(View.GONE);
        m_Recycler1.setVisibility(View.VISIBLE);
        land.setBackgroundResource(R.drawable.btn2);
        port.setBackgroundResource(R.drawable.btn3);


        imgBack=findViewById(R.id.imgBack);


        port.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every toggle, back and frame tap counts toward Const.Ad_Ctr; a frame tap that
                // brings it to 5 or more is when an interstitial may show.
                Const.Ad_Ctr++; 

                // Reopening the gate lets a frame be picked again after an earlier tap closed it.
                Const.okframes5=true;
                // This button reveals m_Recycler2, which setLandscapeFrames filled with f21 to
                // f40, and hides m_Recycler1.
                m_Recycler2.setVisibility(View.VISIBLE);
                m_Recycler1.setVisibility(View.GONE);
                port.setBackgroundResource(R.drawable.btn1);
                land.setBackgroundResource(R.drawable.btn4);

                // Both grids go back to the top and rebind, so whichever grid is revealed starts
                // at its first item.
                m_Recycler2.scrollToPosition(0);
                m_Recycler1.scrollToPosition(0);
                portraitFrameAdapter.notifyDataSetChanged();
                landscapeFrameAdapter.notifyDataSetChanged();
            }
        });

        land.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Const.Ad_Ctr++; 

                Const.okframes5=true;
                // Reveals m_Recycler1, the f1 to f20 grid, and restores the same button
                // backgrounds used at start.
                m_Recycler1.setVisibility(View.VISIBLE);
                m_Recycler2.setVisibility(View.GONE);
                port.setBackgroundResource(R.drawable.btn3);
                land.setBackgroundResource(R.drawable.btn2);

                m_Recycler2.scrollToPosition(0);
                m_Recycler1.scrollToPosition(0);
                portraitFrameAdapter.notifyDataSetChanged();
                landscapeFrameAdapter.notifyDataSetChanged();
            }
        });


        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Const.Ad_Ctr++; 
                finish();
            }
        });

        // Each adapter keeps the list it is given and the first layout comes after these calls, so
        // both grids already have all 20 items.
        loadPortraitFrames();
        setLandscapeFrames();
        loadLandscapeFrames();
        setPortraitFrames();

    }

    /**
     * Appends one frameslist per portrait id, in array order, with category Backgrounds; the list
     * is never cleared, so a second call would duplicate all 20 entries.
     */
    private void loadPortraitFrames() {
        for (int i = 0; i < portraitFrameIds.length; i++) {
            int drawableId = portraitFrameIds[i];
            String category = "Backgrounds";
            frameslist frame = new frameslist(i,category,drawableId,i);
            portraitFrames.add(frame);
        }
    }
    /**
     * Works like loadPortraitFrames for f21 to f40; indexes again run 0 to 19, so an index alone
     * does not tell the two grids apart.
     */
    private void loadLandscapeFrames() {
        for (int i = 0; i < landscapeFrameIds.length; i++) {
            int drawableId = landscapeFrameIds[i];
            String category = "Backgrounds";
            frameslist frame = new frameslist(i,category,drawableId,i); 
            landscapeFrames.add(frame);
        }
    }
    private void setPortraitFrames() {
        // Two vertical columns; fixed size lets the grid skip relayout when its contents change,
        // and a null animator makes notifyDataSetChanged rebind without item animations.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler1.setLayoutManager(staggeredGridLayoutManager);
        m_Recycler1.setHasFixedSize(true);
        m_Recycler1.setItemAnimator(null);

        System.out.println("Backgrounds"+portraitFrames.size());
        portraitFrameAdapter = new PortraitFrameAdapter(this, portraitFrames,mNativeAds);
        m_Recycler1.setAdapter(portraitFrameAdapter);
        portraitFrameAdapter.notifyDataSetChanged();

        // The listener is attached only after the adapter is assigned, because portraitFramesClick
        // calls it through the static field.
        portraitFramesClick();
    }
    private void setLandscapeFrames() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        m_Recycler2.setLayoutManager(staggeredGridLayoutManager);
        m_Recycler2.setHasFixedSize(true);
        m_Recycler2.setItemAnimator(null);

        System.out.println("Backgrounds"+landscapeFrames.size());
        landscapeFrameAdapter = new LandscapeFrameAdapter(this, landscapeFrames, mNativeAds);
        m_Recycler2.setAdapter(landscapeFrameAdapter);
        landscapeFrameAdapter.notifyDataSetChanged();

        // Must follow the adapter assignment above for the same reason as in setPortraitFrames.
        landscapeFramesClick();
    }
    private void portraitFramesClick() {
        portraitFrameAdapter.setOnItemClickListener(new PortraitFrameAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position, int rs) {
                // Only the first tap after the gate opens goes through; later taps are ignored
                // until a toggle or onCreate sets Const.okframes5 true again.
                if (Const.okframes5) {
                    Const.okframes5=false;
                    resourceId = rs;
                    // Marks the pick as coming from the m_Recycler1 grid; landscapeFramesClick
                    // writes 2.
                    Const.bgs=1;
                    // rs is treated as a drawable id and decoded into the shared Const.frame
                    // before the next screen starts.
                    Const.frame= BitmapFactory.decodeResource(getResources(), resourceId);

                    Const.Ad_Ctr++; 

                    // Example: starting from 0, three toggle taps give 3 and this tap gives 4, so
                    // Addphoto opens directly; one more toggle (5) and a frame tap (6) would show
                    // a loaded ad.
                    if (mInterstitialAd != null && Const.Ad_Ctr >= 5) { 
                        mInterstitialAd.show(Frames5.this);
                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.

                                mInterstitialAd = null;

                                Log.d("TAG", "The ad was dismissed.");

                                // Only a dismissal resets the counter, so after a failed show the
                                // next qualifying tap tries again.
                                Const.Ad_Ctr = 0;
                                // A fresh interstitial is requested for later taps, because the
                                // shown one was cleared.
                                LoadIntAd();

                                // Addphoto opens on dismissal, or at once if the ad fails to
                                // show.
                                Intent intent = new Intent(Frames5.this, Addphoto.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.

                                mInterstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                                LoadIntAd();
                                Intent intent = new Intent(Frames5.this, Addphoto.class);
                                startActivity(intent);

                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                                // A shown interstitial is not reused; clearing it here keeps later
                                // taps from showing it again before the reload on dismissal.
                                mInterstitialAd = null;

                                Log.d("TAG", "The ad was dismissed.");


                            }
                        });
                    } else {
                        Intent intent = new Intent(Frames5.this, Addphoto.class);
                        startActivity(intent);
                    }


                }
            }
        });
    }
    private void landscapeFramesClick() {
        landscapeFrameAdapter.setOnItemClickListener(new LandscapeFrameAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, final int position, int rs) {
                if (Const.okframes5) {
                    Const.okframes5=false;
                    resourceId = rs;
                    // Marks the pick as coming from the m_Recycler2 grid.
                    Const.bgs=2;
                    Const.Ad_Ctr++; 

                    Const.frame= BitmapFactory.decodeResource(getResources(), resourceId);

                    // Same threshold as the portrait grid; here the counter is bumped before
                    // decoding, which gives the same result.
                    if (mInterstitialAd != null && Const.Ad_Ctr >= 5) { 
                        mInterstitialAd.show(Frames5.this);

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.

                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");

                                Const.Ad_Ctr = 0;
                                LoadIntAd();

                                Intent intent = new Intent(Frames5.this, Addphoto.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.

                                mInterstitialAd = null;
                                Log.d("TAG", "The ad failed to show.");
                                LoadIntAd();
                                Intent intent = new Intent(Frames5.this, Addphoto.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Log.d("TAG", "The ad was shown.");
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was dismissed.");

                            }
                        });

                    } else {
                        Intent intent = new Intent(Frames5.this, Addphoto.class);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Requests one interstitial for the R.string.interstial unit; the result reaches
     * mInterstitialAd asynchronously, so a tap before it loads takes the no-ad path.
     */
    public void LoadIntAd(){ 
        adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.interstial), adRequest,new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                // A failed load is not retried here; LoadIntAd runs again only from onCreate or
                // after an ad is dismissed or fails to show.
                mInterstitialAd = null;
            }
        });
    }

    private void loadNativeAds() {
        // Builds a loader for the R.string.nativeid unit; loadAd below issues a single request,
        // and each ad it returns is appended to mNativeAds.
        adLoader = new AdLoader.Builder(this, getString(R.string.nativeid))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        Log.d("MainActivity00", "add10000000: " + mNativeAds.size());
                        mNativeAds.add(nativeAd);
                        // Both adapters rebind after each arrival, so grids built on mNativeAds
                        // can place the new ad.
                        landscapeFrameAdapter.notifyDataSetChanged();
                        portraitFrameAdapter.notifyDataSetChanged();

                        // isLoading turns false once the loader has no request left, so this logs
                        // the final count.
                        if (!adLoader.isLoading()) {
                            Log.d("NativeAd", "loaded1111: " + mNativeAds.size());
                        }
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError errorCode) {
                        Log.d("NativeAd", "add1error load another.");
                        adLoader.isLoading();
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override 
    public void onBackPressed() {

        // Back only closes this screen; no ad or counter step runs.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Each native ad collected is destroyed here, because this activity created them; the list
        // itself is left as is.
        for (NativeAd nativeAd : mNativeAds) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
