package com.CyveVia.Vfx.photo.editor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the bitmap at (0,0) and lets a finger trace an outline over it. The traced points are in
 * the view's coordinates, which are the bitmap's. Tracing is the view's own touch listener, so
 * setOnTouchListener(null) (Framecut's zoom mode) stops it and lets touches reach the parent.
 */
public class FrameCropView extends View implements View.OnTouchListener {

    /**
     * Points of the current outline; lifting the finger adds the first point again.
     */
    public static List<Point> points = new ArrayList<>();
    /**
     * Static like points, so it is shared by every instance. A new view resets both.
     */
    private static boolean closed;

    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public FrameCropView(Context context, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5f);
        paint.setColor(Color.WHITE);
        paint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        // Clears any outline left in the shared points by an earlier view.
        resetPath();
        setOnTouchListener(this);
    }

    /**
     * Whether the outline has been closed, that is the finger was lifted after tracing it.
     */
    public static boolean isClosed() {
        return closed;
    }

    public void resetPath() {
        points.clear();
        closed = false;
        path.reset();
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Coordinates are truncated to whole pixels. The bitmap is drawn unscaled at (0,0), so
        // they are bitmap pixels.
        Point point = new Point((int) event.getX(), (int) event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch throws away the previous outline.
                resetPath();
                points.add(point);
                path.moveTo(point.x, point.y);
                break;
            case MotionEvent.ACTION_MOVE:
                points.add(point);
                path.lineTo(point.x, point.y);
                break;
            case MotionEvent.ACTION_UP:
                if (!points.isEmpty()) {
                    // The list ends where it started. A single tap gives two equal points and
                    // still counts as closed.
                    points.add(points.get(0));
                    path.close();
                    closed = true;
                }
                break;
            default:
                // Other actions, such as a cancel or a second pointer, change nothing and skip the
                // redraw.
                return true;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawPath(path, paint);
    }
}
