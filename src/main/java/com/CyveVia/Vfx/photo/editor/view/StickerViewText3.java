/*
 * Adds no behaviour to StickerViewText1: each constructor passes its arguments on to the matching
 * parent constructor, and that constructor's init() installs getMainView() and the touch handling.
 */
package com.CyveVia.Vfx.photo.editor.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Base of StickerTextView3: the same dragging and pinching as StickerViewText1.
 */
public abstract class StickerViewText3 extends StickerViewText1 {

    public StickerViewText3(Context context) {
        super(context);
    }

    public StickerViewText3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerViewText3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
