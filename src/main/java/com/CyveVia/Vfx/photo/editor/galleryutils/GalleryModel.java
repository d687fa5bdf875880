/*
 * Groups one folder's name, an image path, and its images as a sorted, duplicate-free set.
 */
package com.CyveVia.Vfx.photo.editor.galleryutils;

import java.util.TreeSet;

public class GalleryModel {
    public String folderName;
    public String folderImagePath;
    public TreeSet<String> folderImages = new TreeSet<>();
}
