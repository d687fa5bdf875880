/*
 * Splash screen that waits six seconds, then moves to Startpage, first letting the application
 * object show an ad when it is a MyApplication. In that case Startpage opens only from the
 * completion listener passed to showAdIfAvailable; otherwise it opens at once. The delayed step is
 * posted on a field Handler so onDestroy can cancel it, and back presses are ignored meanwhile.
 */
package com.CyveVia.Vfx.photo.editor.activities;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.CyveVia.Vfx.photo.editor.MyApplication;
import com.CyveVia.Vfx.photo.editor.R;

import soup.neumorphism.NeumorphCardView;

public class Neumorph_splash1 extends AppCompatActivity {
    ImageView logo,bottomlogo;
    NeumorphCardView progressbar;
    /**
     * Bound to the looper of the thread that constructs the activity, the main thread here;
     * onDestroy clears it.
     */
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            EdgeToEdge.enable(this);
            setContentView(R.layout.activity_neumorph_splash1);
            View rootView = findViewById(R.id.root_layout);
            ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
                Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
                return insets;
            });

            // Fetched once so the delayed runnable can check its type.
            final Application application = getApplication();

            logo = findViewById(R.id.logo);
            bottomlogo = findViewById(R.id.bottom_image);
            progressbar = findViewById(R.id.progressBar2);


            // Runs 6000 ms later on the main thread, unless the splash is destroyed first.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                // Any other Application type skips the ad step and opens Startpage directly;
                // finish keeps back from returning to the splash.
                if (!(application instanceof MyApplication)) {
                        Intent intent = new Intent(Neumorph_splash1.this, Startpage.class);
                        startActivity(intent);
                        finish();
                    } else {
                    ((MyApplication) application).showAdIfAvailable(
                            Neumorph_splash1.this,
                                new MyApplication.OnShowAdCompleteListener() {
                                    @Override
                                    public void onShowAdComplete() {

                                        // Navigation waits for this callback, so Startpage opens
                                        // only after MyApplication reports that the ad step is
                                        // done.
                                        Intent intent = new Intent(Neumorph_splash1.this, Startpage.class);
                                        startActivity(intent);
                                        finish();
                                    }
                                });
                    }
                }
            }, 6000);

        }

    /**
     * Left empty so back cannot leave the splash before the delayed step runs.
     */
    @Override 
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, which cancels
        // the delayed navigation.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
