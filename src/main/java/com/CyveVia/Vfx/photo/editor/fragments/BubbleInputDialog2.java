package com.CyveVia.Vfx.photo.editor.fragments;

import android.graphics.Shader;
import android.view.View;
import android.widget.EditText;

import com.CyveVia.Vfx.photo.editor.view.StickerTextView2;

/**
 * BubbleInputDialog1 for StickerTextView2, with the shader and input field of its own that
 * StickerTextView2 and StickerTextView3 read.
 */
public class BubbleInputDialog2 extends BubbleInputDialog1 {

    /**
     * These hide BubbleInputDialog1's fields, so its shader is never applied in this dialog.
     */
    public static Shader sshader;
    public static EditText et_bubble_input;

    @Override
    protected void keepInput(EditText input) {
        et_bubble_input = input;
        if (sshader != null) {
            input.getPaint().setShader(sshader);
        }
    }

    @Override
    protected void setStickerText(View sticker, String text) {
        ((StickerTextView2) sticker).setText(text);
    }
}
