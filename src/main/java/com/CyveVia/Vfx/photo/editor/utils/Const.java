/*
 * Holds process-wide mutable static state: bitmaps, integer counters, selection flags, a string
 * and a content Uri, readable and writable from anywhere without creating an instance.
 */
package com.CyveVia.Vfx.photo.editor.utils;

import android.graphics.Bitmap;
import android.net.Uri;

public class Const {

    public static int HEIGHT;

    public static int photoval = 0, taxtval = 0;
    public static boolean saveselect = false, saveselect1 = false;
    public static int sval = 0;
    /**
     * Static bitmap references keep these images reachable until they are reassigned or set to
     * null.
     */
    public static Bitmap photo, resetframe, photobitmap;
    public static int id;
    public static int id1;
    public static int Ad_Ctr = 0;
    public static Bitmap frame;
    public static Bitmap finalbitmap;
    public static Bitmap finalimg;
    public static boolean orientation;
    public static boolean effselect_land = false;

    public static int frames;
    public static int bgs;
    public static int erase;
    public static int eraseok;
    public static int cut;
    public static int cutok;

    public static int clrb;
    public static int frametype;

    public static int ef1;
    public static int ef2;

    public static Bitmap CAMERA_BITMAP;
    /**
     * Starts as "save" until some code reassigns it.
     */
    public static String ALLSUIT_FACE = "save";

    public static boolean effectselect = false;
    public static boolean effectselect1 = false;
    public static boolean textselect = false;

    public static boolean oksubframes5 = false;
    public static boolean okframes5 = false;

    /**
     * Stays null until a Uri is assigned, so readers must check for null.
     */
    public static Uri imguri = null;

}
