package com.CyveVia.Vfx.photo.editor.view;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/**
 * A TextView whose text shrinks, from up to 400 sp, until it fits its bounds.
 */
public class AutoResizeTextView extends AppCompatTextView {

    public AutoResizeTextView(Context context) {
        super(context);
        // Text never goes below 8 sp and changes in 1 sp steps.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 8, 400, 1, TypedValue.COMPLEX_UNIT_SP);
    }
}
