/*
 * Builds a text sticker on top of StickerViewText1. getMainView supplies the sticker's content: a
 * centered AutoResizeTextView that is created on the first call and reused after that. The setters
 * restyle that one view's text, color, typeface, shadow and paint shader. Most of them do nothing
 * until getMainView has run. The gradient and bitmap fills are also stored in the static
 * BubbleInputDialog1.sshader, and the gradient's height comes from that dialog's et_bubble_input.
 */
package com.CyveVia.Vfx.photo.editor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.CyveVia.Vfx.photo.editor.fragments.BubbleInputDialog1;

public class StickerTextView1 extends StickerViewText1 {
    private AutoResizeTextView tv_main;
    private int color = Color.BLACK;
    private int fontColor;

    public StickerTextView1(Context context) {
        super(context);
    }

    public StickerTextView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerTextView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getMainView() {
        // The view is created lazily and only once, so every later call returns the same instance
        // and keeps the styling the setters applied to it.
        if (tv_main != null) {
            return tv_main;
        }

        tv_main = new AutoResizeTextView(getContext());
        tv_main.setTextColor(Color.WHITE);
        tv_main.setGravity(Gravity.CENTER);

        // setTextSize(float) is in sp, so the text starts at 400 sp before any resizing.
        tv_main.setTextSize(400);
        // A radius of 4 with zero offset gives an even black halo on all sides of the white text.
        tv_main.setShadowLayer(4, 0, 0, Color.BLACK);
        tv_main.setMaxLines(3);

        // MATCH_PARENT in both directions, so the text fills the sticker frame and scales with it.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        tv_main.setLayoutParams(params);

        return tv_main;
    }

    public void setText(String text) {
        // Until getMainView has built the view, tv_main is null and this call is silently dropped;
        // the other guarded setters behave the same way.
        if (tv_main != null) {
            tv_main.setText(text);
        }
    }

    public String getText() {
        if (tv_main != null) {
            return tv_main.getText().toString();
        }
        return null;
    }

    public void setShader(Shader shader) {
        if (tv_main != null) {
            // While a shader is set on the paint, the shader rather than the text color fills the
            // glyphs; passing null returns to plain color.
            tv_main.getPaint().setShader(shader);
        }
    }

    public void setColor(int color) {
        if (tv_main != null) {
            tv_main.setTextColor(color);
        }
    }

    public void setShadowGradient(String s1, String s2) {
        // This is a vertical gradient from y=0 to one line height of the dialog's input field,
        // repeated. With a 60 px line height, the s1-to-s2 ramp restarts every 60 px.
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, before
        // anything is assigned.
        BubbleInputDialog1.sshader = new LinearGradient(0, 0, 0, BubbleInputDialog1.et_bubble_input.getLineHeight(),
            Color.parseColor(s1),
            Color.parseColor(s2),
            Shader.TileMode.REPEAT);
        // There is no null guard here, so getMainView must have run before this is called.
        tv_main.getPaint().setShader(BubbleInputDialog1.sshader);
    }

    public void setbShadowLayer(Bitmap bmp) {
        // The bitmap is tiled on both axes across the text, and the shader is kept in the shared
        // static field.
        BubbleInputDialog1.sshader = new BitmapShader(bmp,
            Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        tv_main.getPaint().setShader(BubbleInputDialog1.sshader);
    }

    public void setFontFace(Typeface typeface) {
        if (tv_main != null) {
            tv_main.setTypeface(typeface);
        }
    }

    public void setShadow(int color, float x, float y, float radius) {
        if (tv_main != null) {
            // The parameter order differs from setShadowLayer, which takes radius first, then the
            // x and y offsets, then the color.
            tv_main.setShadowLayer(radius, x, y, color);

        }
    }

    public float getTextSize() {
        // Returns the size in pixels, not sp. It is unguarded and needs getMainView first;
        // pixelsToSp converts the result.
        return tv_main.getTextSize();
    }

    public static float pixelsToSp(Context context, float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // For example, 120 px at a scaledDensity of 3.0 gives 40 sp; scaledDensity already
        // includes the user's font scale.
        return px / scaledDensity;
    }

    @Override
    protected void onScaling(boolean scalingEnd) {
        super.onScaling(scalingEnd);
    }

}
