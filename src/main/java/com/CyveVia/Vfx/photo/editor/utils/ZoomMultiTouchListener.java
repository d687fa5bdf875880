/*
 * Moves the touched view as one finger drags and scales it evenly as two fingers spread. Once a
 * second finger lands, the gesture stays in scaling mode until the next first touch, so lifting
 * one finger does not resume dragging. Every event is consumed, so the view receives the whole
 * gesture.
 */
package com.CyveVia.Vfx.photo.editor.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * One finger drags the touched view, two fingers pinch-scale it.
 */
public class ZoomMultiTouchListener implements View.OnTouchListener {

    private float lastX, lastY;
    private float startSpacing, startScale;
    private boolean scaling;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Screen coordinates, which do not move with the dragged view.
                lastX = event.getRawX();
                lastY = event.getRawY();
                scaling = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The spacing and scale at the moment the second finger lands are the base that
                // later moves compare against.
                startSpacing = spacing(event);
                startScale = view.getScaleX();
                scaling = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (scaling) {
                    // Needs two pointers to measure spacing, and a positive start spacing so the
                    // ratio never divides by zero.
                    if (event.getPointerCount() > 1 && startSpacing > 0) {
                        // Scales relative to the start: fingers 200 px apart at first and 300 px
                        // now, on a view at 1.2, give 1.2 * 300 / 200 = 1.8.
                        float scale = startScale * spacing(event) / startSpacing;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    // Adds the raw movement since the last event, then stores the new position as
                    // the base for the next event.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private static float spacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
