/*
 * Defines two integer mode values: 0 for files and 1 for folder.
 */
package com.CyveVia.Vfx.photo.editor.galleryutils;

public class Helper {
    public static int MODE_FILES = 0;
    public static int MODE_FOLDER = 1;
}
