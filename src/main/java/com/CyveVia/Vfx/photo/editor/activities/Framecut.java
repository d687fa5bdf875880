/*
 * Lets the user trace a path over the shared photo in Const.photobitmap and cuts the photo along
 * it, keeping either the inside or the outside of the trace. The photo is scaled to half the
 * longer screen side and shown in a FrameCropView, which is rebuilt inside crop_it by setlayout
 * whenever a tool is chosen. When the cut is confirmed, applyCrop reads the static
 * FrameCropView.points, masks the scaled photo with the blurred path and trims the transparent
 * border. The result replaces Const.photobitmap and is pushed into the static image views of
 * Mainframes or Mainframes1, picked by Const.cutok, before the activity finishes. Confirming from
 * Done can first show an interstitial ad, gated by the shared counter Const.Ad_Ctr.
 */
package com.CyveVia.Vfx.photo.editor.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.CyveVia.Vfx.photo.editor.R;
import com.CyveVia.Vfx.photo.editor.utils.Const;
import com.CyveVia.Vfx.photo.editor.utils.ZoomMultiTouchListener;
import com.CyveVia.Vfx.photo.editor.view.FrameCropView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;

import soup.neumorphism.NeumorphCardView;

public class Framecut extends AppCompatActivity implements View.OnClickListener {

    /**
     * Result of the last applyCrop, already trimmed to its visible pixels; it is null when the
     * mask left no pixel with any alpha.
     */
    public Bitmap cutbitmap;
    /**
     * Taken from FrameCropView.isClosed() just before each crop; true keeps the photo inside the
     * path (SRC_IN), false keeps what lies outside it (SRC_OUT).
     */
    boolean keepInside;
    /**
     * Holds a loaded interstitial from LoadIntAd; it is set back to null when the ad shows, is
     * dismissed, fails to show or fails to load, so a stale ad is never shown twice.
     */
    private InterstitialAd mInterstitialAd;
    private ImageView our_image;
    private RelativeLayout crop_it;
    /**
     * Size of the unscaled photo; these values are only logged.
     */
    private int width, height;
    private RelativeLayout closeView;
    private FrameCropView freecropview; //instance of FrameCropView
    /**
     * Scaled working copy of the photo; the crop view draws it and applyCrop draws it at the
     * origin, so traced points and bitmap pixels share one coordinate space.
     */
    private Bitmap freecrop;
    private LinearLayout reset, cut, zoom;
    private RelativeLayout rootRelative;
    private LinearLayout ok;
    /**
     * Screen size in pixels, read only when a photo exists; it also sets the size of the canvas
     * applyCrop draws on.
     */
    private int dis_width;
    private int dis_height;
    private RelativeLayout main1;
    /**
     * Stroke width and colour used to outline whichever tool card is highlighted.
     */
    private float stroke = 7f;
    private int selectedColor = Color.rgb(224, 229, 236);
    private ImageView resetimg, cutimg, zoomimg;
    private NeumorphCardView neureset, neucut, neuzoom;
    private final String TAG = "Interstitial_ad";

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Edge-to-edge drawing puts content behind the system bars, so the listener below pads the
        // root by the bar insets to keep controls reachable.
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_cut2);  //inflating xml
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // Shown only when there is a photo to cut; hidden otherwise at the end of the photo setup.
        main1 = findViewById(R.id.rl1);

        resetimg=findViewById(R.id.resetimg);
        cutimg=findViewById(R.id.cutimg);
        zoomimg=findViewById(R.id.zoomimg);

        neureset = findViewById(R.id.neumorph_reset);
        neucut  = findViewById(R.id.neumorph_cut);
        neuzoom  = findViewById(R.id.neumorph_zoom);

        // shape type 2 marks the selected tool, 0 the idle ones
        cutimg.setImageResource(R.drawable.cutc);
        // Highlighted tools use 10dp padding and the selected icon; idle tools go back to 5dp and
        // the plain icon, in every handler below.
        cutimg.setPadding(convertDpToPx(10),convertDpToPx(10),convertDpToPx(10),convertDpToPx(10));
        neucut.setShapeType(2);
        neucut.setStrokeColor(ColorStateList.valueOf(selectedColor));
        neucut.setStrokeWidth(stroke);
        neucut.getBackgroundColor().withAlpha(20);


        // Started at creation so an ad may have loaded by the time Done reaches the counter check.
        LoadIntAd();


        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        reset=findViewById(R.id.reset);
        // Reset clears the trace and rebuilds the crop view, then hands the highlight back to the
        // cut tool, so drawing remains the active mode.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                resetimg.setImageResource(R.drawable.resetc);
                resetimg.setPadding(convertDpToPx(10),convertDpToPx(10),convertDpToPx(10),convertDpToPx(10));

                neureset.setShapeType(2);
                neureset.setStrokeColor(ColorStateList.valueOf(selectedColor));
                neureset.setStrokeWidth(stroke);
                neureset.getBackgroundColor().withAlpha(20);

                // After 100 ms the reset highlight is removed and the cut tool is highlighted
                // again, so reset only flashes as a momentary action.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetimg.setImageResource(R.drawable.reset);
                        resetimg.setPadding(convertDpToPx(5),convertDpToPx(5),convertDpToPx(5),convertDpToPx(5));
                        neureset.setShapeType(0);
                        neureset.getBackgroundColor().withAlpha(20);

                        cutimg.setImageResource(R.drawable.cutc);
                        cutimg.setPadding(convertDpToPx(10),convertDpToPx(10),convertDpToPx(10),convertDpToPx(10));
                        neucut.setShapeType(2);
                        neucut.setStrokeColor(ColorStateList.valueOf(selectedColor));
                        neucut.setStrokeWidth(stroke);
                        neucut.getBackgroundColor().withAlpha(20);

                        zoomimg.setImageResource(R.drawable.zoom);
                        zoomimg.setPadding(convertDpToPx(5),convertDpToPx(5),convertDpToPx(5),convertDpToPx(5));
                        neuzoom.setShapeType(0);
                        neuzoom.getBackgroundColor().withAlpha(20);

                    }
                }, 100);

                // crop_it is emptied first so setlayout adds exactly one fresh FrameCropView; the
                // photo check matters because crop_it and our_image are only looked up when a
                // photo exists.
                if (Const.photobitmap != null) {
                    crop_it.removeAllViews();
                    our_image.setImageBitmap(null);
                    freecropview.resetPath();
                    setlayout();
                }
            }
        });

        cut=findViewById(R.id.cut);
        // Selecting the cut tool restores drawing mode: a new crop view is added and the trace is
        // cleared.
        cut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetimg.setImageResource(R.drawable.reset);
                resetimg.setPadding(convertDpToPx(5),convertDpToPx(5),convertDpToPx(5),convertDpToPx(5));
                neureset.setShapeType(0);
                neureset.getBackgroundColor().withAlpha(20);

                cutimg.setImageResource(R.drawable.cutc);
                cutimg.setPadding(convertDpToPx(10),convertDpToPx(10),convertDpToPx(10),convertDpToPx(10));
                neucut.setShapeType(2);
                neucut.setStrokeColor(ColorStateList.valueOf(selectedColor));
                neucut.setStrokeWidth(stroke);
                neucut.getBackgroundColor().withAlpha(20);

                zoomimg.setImageResource(R.drawable.zoom);
                zoomimg.setPadding(convertDpToPx(5),convertDpToPx(5),convertDpToPx(5),convertDpToPx(5));
                neuzoom.setShapeType(0);
                neuzoom.getBackgroundColor().withAlpha(20);

                if (Const.photobitmap != null) {
                    our_image.setImageBitmap(null);
                    freecropview.resetPath();
                    setlayout();
                }
            }
        });


        zoom=findViewById(R.id.zoom);
        // Zoom mode swaps drawing for pinch and pan on the container: the crop view is rebuilt,
        // loses any touch listener, and crop_it itself gets the zoom listener.
        zoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                resetimg.setImageResource(R.drawable.reset);
                resetimg.setPadding(convertDpToPx(5),convertDpToPx(5),convertDpToPx(5),convertDpToPx(5));
                neureset.setShapeType(0);
                neureset.getBackgroundColor().withAlpha(20);

                cutimg.setImageResource(R.drawable.cut);
                cutimg.setPadding(convertDpToPx(5),convertDpToPx(5),convertDpToPx(5),convertDpToPx(5));
                neucut.setShapeType(0);
                neucut.getBackgroundColor().withAlpha(20);

                zoomimg.setImageResource(R.drawable.zoomc);
                zoomimg.setPadding(convertDpToPx(10),convertDpToPx(10),convertDpToPx(10),convertDpToPx(10));
                neuzoom.setShapeType(2);
                neuzoom.setStrokeColor(ColorStateList.valueOf(selectedColor));
                neuzoom.setStrokeWidth(stroke);
                neuzoom.getBackgroundColor().withAlpha(20);


                if (Const.photobitmap != null) {
                    crop_it.removeAllViews();
                    setlayout();
                    freecropview.setOnTouchListener(null);
                    // The listener sits on the container, so zooming moves the crop view and photo
                    // together and keeps traced coordinates aligned with the bitmap.
                    crop_it.setOnTouchListener(new ZoomMultiTouchListener());
                    freecropview.resetPath();
                }


            }
        });

        LinearLayout imgBack = findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Leaving by the back control counts toward the Ad_Ctr threshold checked on Done.
                Const.Ad_Ctr++;
                if (Const.photobitmap != null) {
                    // Const.cut selects which screen's cut button gets its background cleared: 1
                    // for Mainframes, 2 for Mainframes1, any other value for neither.
                    if (Const.cut == 1) {
                        Mainframes.cut.setBackgroundResource(0);
                    } else if (Const.cut == 2) {
                        Mainframes1.cut.setBackgroundResource(0);
                    }

                    // Same three-way save dialog as onBackPressed: yes crops and saves, no leaves
                    // unchanged, cancel stays here.
                    final Dialog dialog = new Dialog(Framecut.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_home);
                    TextView dialogText = dialog.findViewById(R.id.textView);
                    dialogText.setText("Do you want to save these changes ?");
                    dialogText.setGravity(Gravity.CENTER);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setCancelable(true);
                    setFinishOnTouchOutside(true);

                    NeumorphCardView buttonyes = dialog.findViewById(R.id.buttonyes);
                    NeumorphCardView buttonno = dialog.findViewById(R.id.buttonno);
                    NeumorphCardView buttoncancel = dialog.findViewById(R.id.buttoncancel);

                    buttonyes.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.cancel();
                            rootRelative.setVisibility(View.VISIBLE);
                            // Saving with no traced point only shows a hint and keeps the dialog
                            // closed and the activity open; applyCrop needs at least one point.
                            if (FrameCropView.points.size() == 0) {
                                Snackbar snackbar = Snackbar.make(rootRelative, "Please Cut it", Snackbar.LENGTH_SHORT);
                                TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);

                                textView.setTextColor(Color.WHITE);
                                snackbar.show();
                                return;
                            }
                            keepInside = FrameCropView.isClosed();
                            System.out.println("boolean_value" + keepInside);
                            applyCrop(keepInside);
                            // Const.photobitmap is replaced by the trimmed cut, so every screen
                            // that reads it afterwards sees the cut photo.
                            Const.photobitmap = cutbitmap;
                            if (Const.cut == 1) {
                                Mainframes.cut.setBackgroundResource(0);
                            } else if (Const.cut == 2) {
                                Mainframes1.cut.setBackgroundResource(0);
                            }

                            finish();
                            if (Const.cut == 1) {

                                Mainframes.cut.setBackgroundResource(0);
                            } else {
                                Mainframes1.cut.setBackgroundResource(0);
                            }
                            finish();

                            // Const.cutok picks the screen whose two image views receive the
                            // result: 1 for Mainframes1, any other value for Mainframes.
                            if (Const.cutok == 1) {
                                Mainframes1.cut.setBackgroundResource(0);
                                Mainframes1.mainimg.setImageBitmap(Const.photobitmap);
                                Mainframes1.mainimg1.setImageBitmap(Const.photobitmap);
                                finish();
                            } else {

                                Mainframes.cut.setBackgroundResource(0);
                                Mainframes.mainimg.setImageBitmap(Const.photobitmap);
                                Mainframes.mainimg1.setImageBitmap(Const.photobitmap);
                                finish();
                            }
                            dialog.cancel();
                        }
                    });
                    // Leaving without saving keeps Const.photobitmap as it was.
                    buttonno.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.cancel();
                            finish();

                        }
                    });
                    buttoncancel.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {

                            dialog.cancel();
                        }
                    });
                    dialog.show();
                } else {
                    finish();
                }
            }
        });

        // Everything that needs the photo is set up only here; with no photo these views stay
        // unassigned and each handler checks the photo before touching them.
        if (Const.photobitmap != null) {

            freecrop = Const.photobitmap;
            width = freecrop.getWidth();
            height = freecrop.getHeight();

            System.out.println("width.height" + width + "ff" + height);


            crop_it = findViewById(R.id.crop_it);
            closeView = findViewById(R.id.closeView);
            closeView.setOnClickListener(this);
            our_image = findViewById(R.id.our_image);


            rootRelative = findViewById(R.id.rootRelative);
            // Kept invisible until a save is attempted; it then serves as the anchor for the hint
            // snackbar.
            rootRelative.setVisibility(View.INVISIBLE);
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            dis_width = displayMetrics.widthPixels;
            dis_height = displayMetrics.heightPixels;

            // The longer screen side is passed, so the photo's longer side becomes half of it; on
            // a 1080 x 2400 screen that is 1200 px.
            if (dis_width > dis_height) {
                freecrop = getResizedBitmap(freecrop, dis_width);
            } else {
                freecrop = getResizedBitmap(freecrop, dis_height);
            }
            // setlayout creates the crop view that is actually added to crop_it and replaces this
            // one.
            freecropview = new FrameCropView(this, freecrop);
            setlayout();

            main1.setVisibility(View.VISIBLE);
        } else {
            main1.setVisibility(View.GONE);
        }
        ok = findViewById(R.id.done);
        // Done follows the dialog's save path directly, and on the cutok == 1 route may show an
        // interstitial before closing.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Const.photobitmap != null) {
                    rootRelative.setVisibility(View.VISIBLE);

                    // With no traced point the crop is skipped and only a hint is shown.
                    if (FrameCropView.points.size() == 0) {
                        Snackbar snackbar = Snackbar.make(rootRelative, "Please Cut it", Snackbar.LENGTH_SHORT);
                        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);
                        snackbar.show();
                        return;
                    }

                    //Done
                    keepInside = FrameCropView.isClosed();
                    System.out.println("boolean_value" + keepInside);

                    applyCrop(keepInside);
                    // Tool backgrounds are cleared before the screen closes.
                    reset.setBackgroundResource(0);
                    cut.setBackgroundResource(0);
                    zoom.setBackgroundResource(0);
                    Const.photobitmap = cutbitmap;

                    // Only the route to Mainframes1 counts toward and may show an ad; the route to
                    // Mainframes closes at once.
                    if (Const.cutok == 1) {
                        Const.Ad_Ctr++;
                        // The interstitial is only tried after at least five counted actions and
                        // when one has loaded. Dismissing it resets the counter, loads the next ad
                        // and then finishes, so the activity closes when the ad is dismissed or
                        // fails to show, not when it is shown.
                        if (mInterstitialAd != null && Const.Ad_Ctr >= 5) {
                            mInterstitialAd.show(Framecut.this);

                            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {

                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was dismissed.");
                                    Const.Ad_Ctr = 0;
                                    LoadIntAd();
                                    Mainframes1.cut.setBackgroundResource(0);
                                    Mainframes1.mainimg.setImageBitmap(Const.photobitmap);
                                    Mainframes1.mainimg1.setImageBitmap(Const.photobitmap);
                                    finish();

                                }

                                // If the ad fails to show, the result is applied and the screen
                                // closes as on dismissal.
                                @Override
                                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad failed to show.");
                                    Mainframes1.cut.setBackgroundResource(0);
                                    Mainframes1.mainimg.setImageBitmap(Const.photobitmap);
                                    Mainframes1.mainimg1.setImageBitmap(Const.photobitmap);
                                    finish();
                                }

                                // Clearing the reference once the ad appears stops it from being
                                // shown again; the next ad loads only after dismissal.
                                @Override
                                public void onAdShowedFullScreenContent() {

                                    Log.d("TAG", "The ad was shown.");
                                    mInterstitialAd = null;
                                    Log.d("TAG", "The ad was dismissed.");
                                }
                            });
                        } else {
                            // With no ad, or fewer than five counted actions, the result is
                            // applied and the screen closes without showing one.
                            Mainframes1.cut.setBackgroundResource(0);
                            Mainframes1.mainimg.setImageBitmap(Const.photobitmap);
                            Mainframes1.mainimg1.setImageBitmap(Const.photobitmap);
                            finish();
                        }
                    } else {

                        // Mainframes route: no ad counter change and no ad.
                        Mainframes.cut.setBackgroundResource(0);
                        Mainframes.mainimg.setImageBitmap(Const.photobitmap);
                        Mainframes.mainimg1.setImageBitmap(Const.photobitmap);
                        finish();
                    }
                }

            }
        });


    }

    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_home);
        TextView dialogText = dialog.findViewById(R.id.textView);
        dialogText.setText("Do you want to save these changes ?");
        dialogText.setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        setFinishOnTouchOutside(true);

        NeumorphCardView buttonyes = dialog.findViewById(R.id.buttonyes);
        NeumorphCardView buttonno = dialog.findViewById(R.id.buttonno);
        NeumorphCardView buttoncancel = dialog.findViewById(R.id.buttoncancel);

        buttonyes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog is dismissed first so it is not left attached to a finishing
                // activity.
                dialog.cancel();
                // With no photo the crop views were never set up and there is nothing to save.
                if (Const.photobitmap == null) {
                    finish();
                    return;
                }
                rootRelative.setVisibility(View.VISIBLE);
                if (FrameCropView.points.size() == 0) {
                    Snackbar snackbar = Snackbar.make(rootRelative, "Please Cut it", Snackbar.LENGTH_SHORT);
                    TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);

                    textView.setTextColor(Color.WHITE);
                    snackbar.show();
                    return;
                }
                keepInside = FrameCropView.isClosed();
                System.out.println("boolean_value" + keepInside);
                applyCrop(keepInside);
                Const.photobitmap = cutbitmap;
                if (Const.cut == 1) {
                    Mainframes.cut.setBackgroundResource(0);
                } else if (Const.cut == 2) {
                    Mainframes1.cut.setBackgroundResource(0);
                }

                finish();
                if (Const.cut == 1) {

                    Mainframes.cut.setBackgroundResource(0);
                } else {
                    Mainframes1.cut.setBackgroundResource(0);
                }
                finish();

                if (Const.cutok == 1) {
                    Mainframes1.cut.setBackgroundResource(0);
                    Mainframes1.mainimg.setImageBitmap(Const.photobitmap);
                    Mainframes1.mainimg1.setImageBitmap(Const.photobitmap);
                    finish();
                } else {

                    Mainframes.cut.setBackgroundResource(0);
                    Mainframes.mainimg.setImageBitmap(Const.photobitmap);
                    Mainframes.mainimg1.setImageBitmap(Const.photobitmap);
                    finish();
                }
                dialog.cancel();
            }
        });
        buttonno.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
                finish();

            }
        });
        buttoncancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        dialog.show();

        // Runs right after the dialog is shown, whatever is chosen: the cut button on Mainframes
        // is cleared when Const.cut is 1, on Mainframes1 for any other value.
        if (Const.cut == 1) {
            Mainframes.cut.setBackgroundResource(0);
        } else {
            Mainframes1.cut.setBackgroundResource(0);
        }
    }

    /**
     * Scales so the longer side equals size / 2 and keeps the aspect ratio; for size 2400, a 4000
     * x 3000 photo (ratio 1.333) becomes 1200 x 900 and a 3000 x 4000 photo (ratio 0.75) becomes
     * 900 x 1200. A square photo takes the else branch and gets 1200 x 1200.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int size) {
        float bitmapRatio = (float) bm.getWidth() / bm.getHeight();
        System.out.println("bitmapRatio" + bitmapRatio);
        float width;
        float height;
        if (bitmapRatio > 1.0f) {
            width = size / 2.0f;
            // The shorter side is truncated to a whole pixel before scaling, so fractional sizes
            // round down.
            height = (int) (width / bitmapRatio);
        } else {
            height = size / 2.0f;
            width = (int) (bitmapRatio * height);
        }
        System.out.println("bitmawdh" + width);
        System.out.println("bitmhgtt" + height);


        return Bitmap.createScaledBitmap(bm, (int) width, (int) height, true);
    }


    /**
     * Builds a mask from the traced points on a screen-sized transparent canvas, draws the scaled
     * photo through it with a Porter-Duff mode and trims the result into cutbitmap. Callers must
     * ensure FrameCropView.points is not empty.
     */
    public void applyCrop(boolean keepInside) {
        System.out.println("ImageCrop=-=-=-=-=-");
        // The canvas is screen-sized, not photo-sized; the photo is drawn at the origin and its
        // parts past the canvas edges are lost, while the transparent margin is removed by the
        // trim step.
        Bitmap tobeCropped = Bitmap.createBitmap(dis_width, dis_height, freecrop.getConfig());
        Canvas canvas = new Canvas(tobeCropped);


        Paint paint = new Paint();
        // A 60 px normal blur makes the mask edge fade gradually, so the cut photo gets a soft,
        // feathered border instead of a hard one.
        paint.setMaskFilter(new BlurMaskFilter(60, BlurMaskFilter.Blur.NORMAL));
        paint.setAntiAlias(true);

        Path mPath = new Path();
        // The path starts at the first traced point; the callers return early when there is none.
        // Points are read from the static list FrameCropView.points, shared by every crop view
        // instance.
        mPath.moveTo(FrameCropView.points.get(0).x, FrameCropView.points.get(0).y);
        for (int i = 0; i < FrameCropView.points.size(); i++) {
            mPath.lineTo(FrameCropView.points.get(i).x, FrameCropView.points.get(i).y);
        }
        System.out.println("points" + FrameCropView.points.size());
        // A default Paint fills the path, so an open trace is filled as if its ends were joined.
        canvas.drawPath(mPath, paint);

        // SRC_IN keeps photo pixels only where the mask was drawn; SRC_OUT keeps them only where
        // the canvas is still transparent, the outside of the trace.
        if (keepInside) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        }
        // Drawn with the same blurred paint and the transfer mode just set, so the blurred mask
        // alpha scales the photo's alpha along the edge.
        canvas.drawBitmap(this.freecrop, 0, 0, paint);
        // Trimming removes the empty margin left by the screen-sized canvas, so the result is only
        // as large as its visible area.
        cutbitmap = CropBitmapTransparency(tobeCropped);


    }

    /**
     * Finds the bounding box of every pixel with alpha above zero and returns that region as a new
     * bitmap, or null when no pixel has alpha. For example, visible pixels spanning x 10 to 19 and
     * y 5 to 8 give a 10 x 4 bitmap taken from (10, 5).
     */
    Bitmap CropBitmapTransparency(Bitmap sourceBitmap) {
        int minX = sourceBitmap.getWidth();
        int minY = sourceBitmap.getHeight();
        int maxX = -1;
        int maxY = -1;
        for (int y = 0 ; y < sourceBitmap.getHeight(); y++)
        {
            for (int x = 0; x < sourceBitmap.getWidth(); x++)
            {
                // The alpha channel is the top byte of the ARGB int returned by getPixel.
                int alpha = (sourceBitmap.getPixel(x, y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        // A fully transparent bitmap never updates the bounds, leaving maxX at -1 below minX at
        // the width, so the null return is taken.
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(sourceBitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    /**
     * Sizes crop_it to exactly the scaled photo so the crop view's touch coordinates map
     * one-to-one to its pixels, then adds a new crop view; callers clear crop_it first when they
     * need only one view.
     */
    private void setlayout() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) crop_it.getLayoutParams();
        layoutParams.height = freecrop.getHeight();
        layoutParams.width = freecrop.getWidth();
        crop_it.setLayoutParams(layoutParams);
        // A new view is made on each call, so the freecropview field always refers to the most
        // recently added one.
        freecropview = new FrameCropView(this, freecrop);
        crop_it.addView(freecropview);
    }

    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Only the close view is registered with this listener; it hides itself and any other id is
     * ignored.
     */
    public void onClick(View v) {

        if (v.getId() != R.id.closeView) {
            return;
        }
        closeView.setVisibility(View.GONE);
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The bundle is emptied after the superclass fills it, so a recreated activity restores no
        // saved view state and is rebuilt from Const.photobitmap.
        savedInstanceState.clear();
    }

    /**
     * Scales by the physical horizontal dpi over 160, not by the display density; at an xdpi of
     * 320, 10 dp gives 20 px.
     */
    private int convertDpToPx(int dp) {
        return Math.round(dp * (getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public void LoadIntAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loads asynchronously with the ad unit id from resources; mInterstitialAd stays null
        // until onAdLoaded runs, so the Done check simply skips the ad while loading.
        InterstitialAd.load(this, getString(R.string.interstial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {

                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                // On failure the reference is cleared and no retry is made here; the next load
                // happens only after an ad is dismissed.
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });

    }
}
