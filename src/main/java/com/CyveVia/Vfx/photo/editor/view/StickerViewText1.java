/*
 * Puts the view returned by getMainView() inside this frame and sends its touches through a
 * ZoomMultiTouchListener subclass, which reports two-finger moves and finger lifts to onScaling.
 * Each of the three constructors calls init() once, after the FrameLayout constructor has run.
 */
package com.CyveVia.Vfx.photo.editor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.CyveVia.Vfx.photo.editor.utils.ZoomMultiTouchListener;

/**
 * A sticker placed over the photo: it shows getMainView() inside itself, one finger drags it and
 * two fingers pinch-scale it, reporting onScaling(false) during the pinch and onScaling(true) when
 * it ends.
 */
public abstract class StickerViewText1 extends FrameLayout {

    public StickerViewText1(Context context) {
        super(context);
        init();
    }

    public StickerViewText1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public StickerViewText1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        // init() runs inside the constructor, so a subclass's getMainView() is called before that
        // subclass's own fields are initialised and before its constructor body runs; it must not
        // depend on them.
        addView(getMainView());
        setOnTouchListener(new ZoomMultiTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                boolean handled = super.onTouch(view, event);
                // Only multi-finger events reach onScaling. A finger lifting while two are down
                // still counts two pointers in its ACTION_POINTER_UP event, so onScaling(true)
                // fires on that lift.
                if (event.getPointerCount() > 1) {
                    if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                        onScaling(false);
                    } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
                        onScaling(true);
                    }
                }
                return handled;
            }
        });
    }

    /**
     * Called once per instance, from init(); the view it returns becomes this frame's child.
     */
    public abstract View getMainView();

    protected void onScaling(boolean scalingEnd) {
    }
}
