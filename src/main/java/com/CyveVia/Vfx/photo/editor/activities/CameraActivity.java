/*
 * Starts the system camera for one picture, then finishes with RESULT_OK after storing the picture
 * in Const.CAMERA_BITMAP, or with RESULT_CANCELED otherwise; the result Intent carries no image.
 */
package com.CyveVia.Vfx.photo.editor.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.CyveVia.Vfx.photo.editor.utils.Const;

/**
 * Hands over to the device's camera and passes its picture back through Const.CAMERA_BITMAP.
 */
public class CameraActivity extends AppCompatActivity {

    private static final int REQUEST_CAPTURE = 3333;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation, so a recreated activity waits for the pending result instead of
        // opening the camera a second time.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            // With no output file requested, the "data" extra is the camera's small preview
            // bitmap.
            Const.CAMERA_BITMAP = (Bitmap) data.getExtras().get("data");
            setResult(RESULT_OK, new Intent());
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
