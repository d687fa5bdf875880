package com.CyveVia.Vfx.photo.editor.utils;

import android.content.res.Resources;

public class DisplayMetricsHandler {

    /**
     * Width of the screen in pixels.
     */
    public static int getScreenWidth() {
        // Read from system resources: the whole display, not this app's window.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
