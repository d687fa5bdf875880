package com.CyveVia.Vfx.photo.editor.model;

/**
 * One frame of a Frames5 grid; drawable is the frame's drawable resource id.
 */
public class frameslist {
    public int id;
    public String category;
    /**
     * Must be a drawable resource id. PortraitFrameAdapter shows it and reports it on tap.
     */
    public int drawable;
    public int position;

    public frameslist(int id, String category, int drawable, int position) {
        this.id = id;
        this.category = category;
        this.drawable = drawable;
        this.position = position;
    }
}
