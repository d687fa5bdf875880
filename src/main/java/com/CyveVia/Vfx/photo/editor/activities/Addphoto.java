/*
 * Lets the user pick a photo by camera or gallery to place in the frame bitmap held in Const, then
 * opens the Crop dialog. onCreate empties the app cache, shows Const.frame, paints both button
 * labels with a blue-to-red gradient and wires the buttons. Each button first checks the
 * permissions for the device's Android version and requests them instead of launching when any is
 * missing; otherwise it starts CameraActivity or GalleryActivity for a result. onActivityResult
 * puts the chosen bitmap into Const.photo and shows the Crop dialog. Leaving by the back view or
 * the back key sets the Const frame flags and refreshes any existing Frames5 and Subframes5
 * adapters before finishing.
 */
package com.CyveVia.Vfx.photo.editor.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.CyveVia.Vfx.photo.editor.R;
import com.CyveVia.Vfx.photo.editor.fragments.Crop;
import com.CyveVia.Vfx.photo.editor.utils.Const;

import java.io.File;
import java.io.IOException;

import soup.neumorphism.NeumorphCardView;

public class Addphoto extends AppCompatActivity {

    private NeumorphCardView cam, gal;
    private ImageView frame;
    /**
     * These are public and static, so they outlive this activity. Both colour strings are assigned
     * twice with the same values, and sshader ends up holding the gallery label's gradient, the
     * last one built.
     */
    public static String sColor1;
    public static String sColor2;
    public static Shader sshader;
    /**
     * onActivityResult uses these request codes to tell the camera result from the gallery result;
     * REQUEST_PERMISSION tags both permission requests.
     */
    private static final int REQUEST_CAMERA = 1111;
    private static final int REQUEST_GALLERY = 2222;
    private TextView cameratxt, gallerytxt;
    private LinearLayout back;
    private static final int REQUEST_PERMISSION = 112;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(Addphoto.this);
        setContentView(R.layout.activity_addphoto);

        // Pads the root layout by the system bar insets, because edge-to-edge drawing lets content
        // extend under the status and navigation bars. The insets are returned unconsumed, so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        // Each creation empties the cache directory and asks for a garbage collection before the
        // frame bitmap is shown.
        Addphoto.this.deleteCache(Addphoto.this);
        freeMemory();

        frame = findViewById(R.id.frame);
        cam = findViewById(R.id.camera);
        gal = findViewById(R.id.gallery);
        cameratxt = findViewById(R.id.camera_txt);
        gallerytxt = findViewById(R.id.gallery_txt);

        frame.setImageBitmap(Const.frame);

        back = findViewById(R.id.back);
        // resetframe points at the same bitmap object, not a copy, so in-place changes to that
        // bitmap show through both fields.
        Const.resetframe = Const.frame;
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this back view raises Const.Ad_Ctr; the system back key in onBackPressed
                // sets the same flags without incrementing it.
                Const.Ad_Ctr++;
                Const.oksubframes5 = true;
                Const.okframes5 = true;
                // Both flags are raised before the adapters rebind, so the adapters see the new
                // values. Each static adapter is null-checked, so this works whether or not those
                // lists exist.
                if (Subframes5.landscapeBgAdapter != null)
                    Subframes5.landscapeBgAdapter.notifyDataSetChanged();
                if (Subframes5.portraitBgAdapter != null)
                    Subframes5.portraitBgAdapter.notifyDataSetChanged();
                if (Frames5.portraitFrameAdapter != null)
                    Frames5.portraitFrameAdapter.notifyDataSetChanged();
                if (Frames5.landscapeFrameAdapter != null)
                    Frames5.landscapeFrameAdapter.notifyDataSetChanged();
                finish();
            }
        });

        // camera text color
        sshader = new LinearGradient(1, 1, 1, cameratxt.getLineHeight(), Color.parseColor("#0a00b2"), Color.parseColor("#ff0000"), Shader.TileMode.CLAMP);
        // The gradient runs vertically from y=1 to the label's line height, with CLAMP holding the
        // end colours beyond that range. With a 60 px line, the colour shifts from blue to red
        // across the first line, and any lower line of a wrapped label is drawn solid red.
        cameratxt.getPaint().setShader(sshader);
        sColor1 = "#0a00b2";
        sColor2 = "#ff0000";
        // Setting the same text again makes the view redraw with the shader now on its paint.
        cameratxt.setText(cameratxt.getText().toString());
        cameratxt.getPaint().setShader(sshader);

        // gallery text color
        sshader = new LinearGradient(1, 1, 1, gallerytxt.getLineHeight(), Color.parseColor("#0a00b2"), Color.parseColor("#ff0000"), Shader.TileMode.CLAMP);
        gallerytxt.getPaint().setShader(sshader);
        sColor1 = "#0a00b2";
        sColor2 = "#ff0000";
        gallerytxt.setText(gallerytxt.getText().toString());
        gallerytxt.getPaint().setShader(sshader);

        cam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Const.oksubframes5 = true;
                Const.okframes5 = true;
                Const.Ad_Ctr++;


                // Android 13 (TIRAMISU) replaced storage read access with READ_MEDIA_IMAGES, so
                // the two branches check different permission sets. When any permission is
                // missing, they are requested and nothing launches on this tap.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    if (checkPermissionOld()) {
                        Intent intent = new Intent(Addphoto.this, CameraActivity.class);
                        // The request code routes the returned Intent to the camera branch of
                        // onActivityResult.
                        startActivityForResult(intent, REQUEST_CAMERA);
                    } else {
                        requestPermissionOld();
                    }
                } else {
                    if (checkPermission13()) {
                        Intent intent = new Intent(Addphoto.this, CameraActivity.class);
                        startActivityForResult(intent, REQUEST_CAMERA);
                    } else {
                        requestPermission13();
                    }
                }


            }
        });

        // This follows the same flag and permission flow as the camera button, but launches
        // GalleryActivity under REQUEST_GALLERY.
        gal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Const.oksubframes5 = true;
                Const.okframes5 = true;
                Const.Ad_Ctr++;


                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    if (checkPermissionOld()) {
                        Intent intent = new Intent(Addphoto.this, GalleryActivity.class);
                        startActivityForResult(intent, REQUEST_GALLERY);
                    } else {
                        requestPermissionOld();
                    }
                } else {
                    if (checkPermission13()) {
                        Intent intent = new Intent(Addphoto.this, GalleryActivity.class);
                        startActivityForResult(intent, REQUEST_GALLERY);
                    } else {
                        requestPermission13();
                    }
                }


            }
        });
    }

    //    ============================Permissions============================//
    private boolean checkPermission13() {
        // Both buttons share this check, so the gallery also needs CAMERA and the camera also
        // needs READ_MEDIA_IMAGES. It returns true only when both are granted.
        int result1 = ContextCompat.checkSelfPermission(Addphoto.this, Manifest.permission.READ_MEDIA_IMAGES);
        int result2 = ContextCompat.checkSelfPermission(Addphoto.this, Manifest.permission.CAMERA);

        return result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission13() {
        // Both permissions are asked for in one request under REQUEST_PERMISSION.
        ActivityCompat.requestPermissions(Addphoto.this,
                new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA},
                REQUEST_PERMISSION);
    }

    private boolean checkPermissionOld() {
        // Below API 33, read storage, camera and write storage must all be granted; any single
        // missing one makes this return false.
        int result1 = ContextCompat.checkSelfPermission(Addphoto.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(Addphoto.this, Manifest.permission.CAMERA);
        int result3 = ContextCompat.checkSelfPermission(Addphoto.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED && result3 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermissionOld() {
        ActivityCompat.requestPermissions(Addphoto.this,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_PERMISSION);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Both gc calls and runFinalization are only requests to the runtime, which may ignore them.
     */
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    public void deleteCache(Context context) {
        // Any exception during deletion is swallowed, so a failed or partial cleanup leaves the
        // activity running normally.
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception ignored) {
        }
    }

    /**
     * Deletes depth-first, removing a directory's children before the directory itself, because
     * File.delete fails on a non-empty directory. The first failing child stops the walk with
     * false and leaves the remaining entries in place; null, or a path that is neither file nor
     * directory, also returns false. Called on getCacheDir, it also tries to remove the cache
     * directory itself. Example: cache/a.png is deleted, cache/sub/x fails, so cache/sub and cache
     * both survive.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // This mirrors the back view's listener but does not raise Const.Ad_Ctr.
        // super.onBackPressed is not called; finish closes the screen.
        Const.oksubframes5 = true;
        Const.okframes5 = true;
        if (Subframes5.landscapeBgAdapter != null)
            Subframes5.landscapeBgAdapter.notifyDataSetChanged();
        if (Subframes5.portraitBgAdapter != null)
            Subframes5.portraitBgAdapter.notifyDataSetChanged();
        if (Frames5.portraitFrameAdapter != null)
            Frames5.portraitFrameAdapter.notifyDataSetChanged();
        if (Frames5.landscapeFrameAdapter != null)
            Frames5.landscapeFrameAdapter.notifyDataSetChanged();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The crop dialog opens whenever the result carries an Intent (from the gallery, one whose
        // picture loads), whatever the resultCode is.
        if (requestCode == REQUEST_CAMERA && data != null) {
            // The camera result's Intent contents are not read; the bitmap comes from
            // Const.CAMERA_BITMAP instead.
            Const.photo = Const.CAMERA_BITMAP;
            new Crop().show(getSupportFragmentManager(), "Crop");
        }else if (requestCode == REQUEST_GALLERY && data != null) {
            // The picked content Uri is kept in Const.imguri as well as being decoded below.
            Const.imguri = data.getData();
            try {
                // If the picture cannot be read or decoded, there is no photo and no crop dialog.
                Const.photo = MediaStore.Images.Media.getBitmap(getContentResolver(), Const.imguri);
            } catch (IOException e) {
                e.printStackTrace();
                // On a read failure, photo is cleared to null so that a bitmap left from an
                // earlier pick cannot reach the crop dialog.
                Const.photo = null;
            }
            if (Const.photo != null) {
                new Crop().show(getSupportFragmentManager(), "Crop");
            }
        }
    }

}
