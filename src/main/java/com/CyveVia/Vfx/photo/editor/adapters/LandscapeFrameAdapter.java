package com.CyveVia.Vfx.photo.editor.adapters;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

/**
 * The landscape frames' grid: the same items and taps as the portrait one.
 */
public class LandscapeFrameAdapter extends PortraitFrameAdapter {

    /**
     * The parent keeps both lists by reference; it does not copy them.
     */
    public LandscapeFrameAdapter(Context context, List<Object> frames, List<NativeAd> nativeAds) {
        super(context, frames, nativeAds);
    }
}
