/*
 * Shows the start layout, whose start control opens Frames5.
 */
package com.CyveVia.Vfx.photo.editor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.CyveVia.Vfx.photo.editor.R;

/**
 * Home screen opened by the splash: its one control opens the frame list.
 */
public class Startpage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startpage);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Frames5 opens on top without finishing this screen, so back from it returns
                // here.
                startActivity(new Intent(Startpage.this, Frames5.class));
            }
        });
    }
}
