/*
 * Lets the user place Const.photo under Const.frame and saves what the crop area shows, without
 * the frame, as Const.photobitmap. The photo's touch listener moves and scales it inside the area.
 * The done handler renders the area, closes the dialog and opens the editor chosen by Const.bgs.
 */
package com.CyveVia.Vfx.photo.editor.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.CyveVia.Vfx.photo.editor.R;
import com.CyveVia.Vfx.photo.editor.activities.Mainframes;
import com.CyveVia.Vfx.photo.editor.activities.Mainframes1;
import com.CyveVia.Vfx.photo.editor.utils.Const;
import com.CyveVia.Vfx.photo.editor.utils.ZoomMultiTouchListener;

/**
 * Shows Const.photo under Const.frame; the photo can be dragged and pinched into place. Done keeps
 * what lies inside the frame, the photo alone, as Const.photobitmap and opens the editor.
 */
public class Crop extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_crop, container, false);
        final ViewGroup area = view.findViewById(R.id.crop_area);
        final ImageView frame = view.findViewById(R.id.crop_frame);
        ImageView photo = view.findViewById(R.id.crop_photo);
        photo.setImageBitmap(Const.photo);
        photo.setOnTouchListener(new ZoomMultiTouchListener());
        frame.setImageBitmap(Const.frame);

        // The area takes the frame's shape at the width the layout gives it.
        if (Const.frame != null) {
            ViewGroup.LayoutParams params = area.getLayoutParams();
            // Integer maths, multiplying before dividing: a width of 1080 and an 800x1200 frame
            // give 1080 * 1200 / 800 = 1620.
            params.height = params.width * Const.frame.getHeight() / Const.frame.getWidth();
            area.setLayoutParams(params);
        }

        view.findViewById(R.id.crop_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sized from the area's laid-out size, so the saved image matches the area on
                // screen.
                Bitmap result = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
                // The frame is hidden only for the draw, so it is left out of the bitmap, while
                // the photo's drag and scale transforms are drawn as shown.
                frame.setVisibility(View.INVISIBLE);
                area.draw(new Canvas(result));
                frame.setVisibility(View.VISIBLE);
                Const.photobitmap = result;
                dismiss();
                // Const.bgs equal to 2 opens Mainframes1; any other value opens Mainframes.
                startActivity(new Intent(requireActivity(), Const.bgs == 2 ? Mainframes1.class : Mainframes.class));
            }
        });
        return view;
    }
}
