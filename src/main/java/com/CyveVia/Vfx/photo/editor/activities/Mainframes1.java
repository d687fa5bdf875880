package com.CyveVia.Vfx.photo.editor.activities;

import android.view.View;
import android.widget.ImageView;

import com.CyveVia.Vfx.photo.editor.fragments.BubbleInputDialog2;
import com.CyveVia.Vfx.photo.editor.utils.Const;
import com.CyveVia.Vfx.photo.editor.view.StickerTextView2;

/**
 * The editor for a landscape frame: Mainframes with static views of its own, StickerTextView2
 * stickers and its own values for Framecut and EraseActivity.
 */
public class Mainframes1 extends Mainframes {

    /**
     * These hide Mainframes's fields, which keep the views of the last portrait screen.
     */
    public static View cut, erase;
    public static ImageView mainimg, mainimg1;

    /**
     * Mainframes.onCreate calls this override, so Mainframes's static views are left alone.
     */
    @Override
    protected void keepViews(View cutTool, View eraseTool, ImageView photo, ImageView photoBehind) {
        cut = cutTool;
        erase = eraseTool;
        mainimg = photo;
        mainimg1 = photoBehind;
    }

    @Override
    protected void openCut() {
        // Values differ from Mainframes's, which lets Framecut tell the two screens apart.
        Const.cut = 2;
        Const.cutok = 1;
    }

    @Override
    protected void openErase() {
        // Values differ from Mainframes's, which lets EraseActivity tell the two screens apart.
        Const.erase = 1;
        Const.eraseok = 1;
    }

    @Override
    protected void openText() {
        showTextDialog(new StickerTextView2(this), new BubbleInputDialog2());
    }
}
