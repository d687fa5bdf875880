package com.CyveVia.Vfx.photo.editor.activities;

import com.CyveVia.Vfx.photo.editor.adapters.LandscapeFrameAdapter;
import com.CyveVia.Vfx.photo.editor.adapters.PortraitFrameAdapter;

/**
 * Holds the background list adapters that Addphoto refreshes on leaving; nothing in the app
 * builds that screen, so they stay null.
 */
public class Subframes5 {
    /**
     * Static and never assigned here, so readers must allow for null.
     */
    public static LandscapeFrameAdapter landscapeBgAdapter;
    public static PortraitFrameAdapter portraitBgAdapter;
}
