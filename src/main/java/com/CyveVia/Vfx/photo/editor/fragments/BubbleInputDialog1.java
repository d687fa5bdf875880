package com.CyveVia.Vfx.photo.editor.fragments;

import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.CyveVia.Vfx.photo.editor.R;
import com.CyveVia.Vfx.photo.editor.view.StickerTextView1;

/**
 * Asks for a text sticker's text; done with text sets it on the sticker and places the sticker,
 * done with an empty field places nothing.
 */
public class BubbleInputDialog1 extends DialogFragment {

    /** Shader set by the sticker's gradient or pattern setters; the input shows its text with it too. */
    public static Shader sshader;
    /**
     * The input field of the most recently created dialog of this class.
     */
    public static EditText et_bubble_input;

    private View sticker;
    private ViewGroup stickerParent;

    /** The sticker this dialog is opened for, and where it is placed once it has text. */
    public void setSticker(View sticker, ViewGroup stickerParent) {
        this.sticker = sticker;
        this.stickerParent = stickerParent;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_bubble_input, container, false);
        final EditText input = view.findViewById(R.id.et_bubble_input);
        // BubbleInputDialog2 overrides this, so each class keeps its own field and shader.
        keepInput(input);
        view.findViewById(R.id.tv_action_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                // With empty text or no sticker, nothing is placed, but the dialog still closes.
                if (text.length() > 0 && sticker != null) {
                    setStickerText(sticker, text);
                    // A sticker already on screen only gets the new text. Adding a view that has a
                    // parent throws IllegalStateException.
                    if (sticker.getParent() == null) {
                        stickerParent.addView(sticker);
                    }
                }
                dismiss();
            }
        });
        return view;
    }

    protected void keepInput(EditText input) {
        et_bubble_input = input;
        if (sshader != null) {
            input.getPaint().setShader(sshader);
        }
    }

    /**
     * The sticker must be a StickerTextView1 here.
     */
    protected void setStickerText(View sticker, String text) {
        ((StickerTextView1) sticker).setText(text);
    }
}
