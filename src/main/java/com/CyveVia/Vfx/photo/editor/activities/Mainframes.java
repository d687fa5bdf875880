package com.CyveVia.Vfx.photo.editor.activities;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.CyveVia.Vfx.photo.editor.R;
import com.CyveVia.Vfx.photo.editor.fragments.BubbleInputDialog1;
import com.CyveVia.Vfx.photo.editor.utils.Const;
import com.CyveVia.Vfx.photo.editor.view.StickerTextView1;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The editor for a portrait frame: the frame over the photo (mainimg), with the same photo behind
 * it (mainimg1), and the cut, erase and text tools. Framecut and EraseActivity report back through
 * the static views.
 */
public class Mainframes extends AppCompatActivity {

    /**
     * Set again by each onCreate, so they point at the views of the most recently created screen.
     */
    public static View cut, erase;
    public static ImageView mainimg, mainimg1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_mainframes);
        // Edge-to-edge draws behind the system bars, so their insets become padding.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Mainframes1 overrides keepViews, so each screen fills only its own static views.
        keepViews(findViewById(R.id.cut), findViewById(R.id.erase),
                findViewById(R.id.mainimg), findViewById(R.id.mainimg1));
        ((ImageView) findViewById(R.id.mainimg)).setImageBitmap(Const.photobitmap);
        ((ImageView) findViewById(R.id.mainimg1)).setImageBitmap(Const.photobitmap);
        ((ImageView) findViewById(R.id.frame_over)).setImageBitmap(Const.frame);

        findViewById(R.id.cut).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundResource(R.color.tool_selected);
                // Set before Framecut starts, so it reads this screen's values.
                openCut();
                startActivity(new Intent(Mainframes.this, Framecut.class));
            }
        });
        findViewById(R.id.erase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setBackgroundResource(R.color.tool_selected);
                openErase();
                // Written synchronously before EraseActivity starts, because it reads profile.png.
                saveProfile(Const.photobitmap);
                startActivity(new Intent(Mainframes.this, EraseActivity.class));
            }
        });
        findViewById(R.id.text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openText();
            }
        });
    }

    /** Sets this screen's static views. */
    protected void keepViews(View cutTool, View eraseTool, ImageView photo, ImageView photoBehind) {
        cut = cutTool;
        erase = eraseTool;
        mainimg = photo;
        mainimg1 = photoBehind;
    }

    /** Tells Framecut which screen's cut control to clear and which screen gets the result. */
    protected void openCut() {
        Const.cut = 1;
        Const.cutok = 2;
    }

    /** Tells EraseActivity which screen's erase control to clear and which screen gets the result. */
    protected void openErase() {
        Const.erase = 2;
        Const.eraseok = 2;
    }

    protected void openText() {
        showTextDialog(new StickerTextView1(this), new BubbleInputDialog1());
    }

    /** Opens the text dialog for a new sticker, placed over the photo once it has text. */
    protected void showTextDialog(View sticker, BubbleInputDialog1 dialog) {
        // On a 1080 px wide screen this gives a 540x270 sticker in the centre.
        int width = getResources().getDisplayMetrics().widthPixels / 2;
        sticker.setLayoutParams(new FrameLayout.LayoutParams(width, width / 2, Gravity.CENTER));
        dialog.setSticker(sticker, findViewById(R.id.frame_area));
        dialog.show(getSupportFragmentManager(), "BubbleInputDialog");
    }

    /** EraseActivity reads the photo from profile.png in the app's private imageDir. */
    private void saveProfile(Bitmap bitmap) {
        // getDir creates imageDir if needed. Each erase overwrites the same file.
        File file = new File(new ContextWrapper(getApplicationContext()).getDir("imageDir", Context.MODE_PRIVATE), "profile.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write is only logged, and the erase screen still opens.
            e.printStackTrace();
        }
    }
}
