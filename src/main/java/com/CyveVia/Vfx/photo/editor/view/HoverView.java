package com.CyveVia.Vfx.photo.editor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import com.CyveVia.Vfx.photo.editor.activities.EraseActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * Edits the transparency of a copy of the given bitmap, drawn centred in the view: the eraser
 * brush (mode 0) clears pixels, the repair brush brings the original's back, and the magic wand
 * clears or restores the connected area of similar colour around a tap. Each stroke or tap is one
 * undo step.
 */
public class HoverView extends View {

    /**
     * Mode 0, the default, is the eraser: every mode other than UNERASE_MODE that reaches
     * drawStroke clears pixels.
     */
    public static final int UNERASE_MODE = 1;
    public static final int MAGIC_MODE = 2;
    public static final int MAGIC_MODE_RESTORE = 3;
    public static final int MOVING_MODE = 4;
    public static int screencapt1;

    private final Bitmap originalBitmap;
    private final Bitmap bitmap;
    private final Canvas bitmapCanvas;
    private final float left, top;
    private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path strokePath = new Path();
    private final ArrayList<Bitmap> undoList = new ArrayList<>();
    private final ArrayList<Bitmap> redoList = new ArrayList<>();

    private int mode = 0;
    private int circleSpace;
    private int eraseOffset = 30;
    private int magicThreshold = 20;
    private float fingerX, fingerY;
    private boolean touching;
    /** Last magic tap, in bitmap coordinates, and the picture as it was before that tap (its undo step). */
    private int magicX, magicY;
    private Bitmap magicBase;

    public HoverView(Context context, Bitmap bitmap, int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
        super(context);
        this.originalBitmap = bitmap;
        // A mutable ARGB_8888 copy takes all the edits, while originalBitmap stays as it was and
        // is what repair and the magic wand read from.
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.bitmapCanvas = new Canvas(this.bitmap);
        // Centres the bitmap in the view: a 160 px bitmap in a 1080 px view gives left = 460.
        // Touch points are shifted back by left and top into bitmap coordinates.
        this.left = (viewWidth - bitmapWidth) / 2f;
        this.top = (viewHeight - bitmapHeight) / 2f;
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(3f);
        circlePaint.setColor(Color.RED);
    }

    public void switchMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public int getMode() {
        return mode;
    }

    /** Distance in pixels between the finger and the brush drawn above it. */
    public void setCircleSpace(int space) {
        circleSpace = space;
    }

    /** Width of the brush in pixels. */
    public void setEraseOffset(int size) {
        eraseOffset = size;
    }

    /** Softness of the brush edge; 0 is a hard edge. */
    public void setEraseSmooth(int smooth) {
        brushPaint.setMaskFilter(smooth > 0 ? new BlurMaskFilter(smooth, BlurMaskFilter.Blur.NORMAL) : null);
    }

    /** How far, 0 to 100, a colour may be from the tapped one and still be taken by the magic wand. */
    public void setMagicThreshold(int threshold) {
        magicThreshold = threshold;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false so the event is not consumed here and can reach the views beneath while
        // moving.
        if (mode == MOVING_MODE) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        int action = event.getActionMasked();
        if (mode == MAGIC_MODE || mode == MAGIC_MODE_RESTORE) {
            if (action == MotionEvent.ACTION_DOWN) {
                // Magic taps use the finger point itself, with no circleSpace offset, and only
                // ACTION_DOWN acts. The int cast truncates toward zero, so a point up to one pixel
                // left of or above the bitmap still counts as column or row 0.
                magicTap((int) (fingerX - left), (int) (fingerY - top));
            }
            return true;
        }
        float x = fingerX - left;
        // The brush sits circleSpace pixels above the finger so the finger does not hide it.
        float y = fingerY - circleSpace - top;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // The snapshot must be taken before the stroke starts: drawStroke redraws every
                // move from this top of the undo list.
                pushUndo();
                strokePath.reset();
                strokePath.moveTo(x, y);
                // A zero-length segment lets a tap with no move still leave a round dot.
                strokePath.lineTo(x, y);
                touching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                strokePath.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                stepDone();
                break;
            // Other actions, such as a second pointer, neither redraw nor end the stroke.
            default:
                return true;
        }
        drawStroke();
        invalidate();
        return true;
    }

    /** Draws the whole stroke so far over the picture as it was before the stroke began. */
    private void drawStroke() {
        // Needs the snapshot pushed at ACTION_DOWN. Redrawing the whole path over it keeps soft
        // edges from piling up where segments overlap.
        restore(undoList.get(undoList.size() - 1));
        brushPaint.setStrokeWidth(eraseOffset);
        if (mode == UNERASE_MODE) {
            brushPaint.setXfermode(null);
            // Path and shader are both in bitmap coordinates, so repair paints back the original's
            // pixel at each spot.
            brushPaint.setShader(new BitmapShader(originalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        } else {
            brushPaint.setShader(null);
            brushPaint.setColor(Color.BLACK);
            // DST_OUT with an opaque colour removes the destination's alpha under the brush; a
            // blurred edge removes only part of it.
            brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }
        bitmapCanvas.drawPath(strokePath, brushPaint);
    }

    private void magicTap(int x, int y) {
        // A tap outside the bitmap makes no undo step.
        if (x < 0 || y < 0 || x >= bitmap.getWidth() || y >= bitmap.getHeight()) {
            return;
        }
        pushUndo();
        magicX = x;
        magicY = y;
        // Must follow pushUndo, which sets magicBase to null. The snapshot just pushed is the
        // picture before this tap.
        magicBase = undoList.get(undoList.size() - 1);
        if (mode == MAGIC_MODE) {
            magicEraseBitmap();
        } else {
            magicRestoreBitmap();
        }
        stepDone();
    }

    /** Clears, from the picture as it was before the last magic tap, the area that tap selects now. */
    public void magicEraseBitmap() {
        applyMagic(false);
    }

    /** Brings back the original's pixels in the area the last magic tap selects now. */
    public void magicRestoreBitmap() {
        applyMagic(true);
    }

    private void applyMagic(boolean restore) {
        // Null when any step or restore has followed the last tap: the threshold slider then
        // changes nothing.
        if (magicBase == null) {
            return;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] original = new int[w * h];
        int[] result = new int[w * h];
        originalBitmap.getPixels(original, 0, w, 0, 0, w, h);
        magicBase.getPixels(result, 0, w, 0, 0, w, h);
        // The seed colour and the comparisons use the original's colours, so earlier erasures do
        // not change what a tap selects.
        int seed = original[magicY * w + magicX];
        // Maps 0..100 to 0..255: 20 gives 51 and 5 gives 12. At 100 every pixel qualifies, so the
        // whole bitmap is taken.
        int limit = magicThreshold * 255 / 100;
        boolean[] seen = new boolean[w * h];
        // Breadth-first fill with an explicit queue, so large areas need no deep recursion.
        // Marking a pixel when it is queued adds each pixel at most once.
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        queue.add(magicY * w + magicX);
        seen[magicY * w + magicX] = true;
        while (!queue.isEmpty()) {
            int i = queue.poll();
            result[i] = restore ? original[i] : Color.TRANSPARENT;
            int x = i % w;
            int y = i / w;
            // Left, right, up and down neighbours; -1 at an edge keeps the fill from wrapping to
            // the next row.
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
            for (int n : next) {
                // Each pixel is compared with the seed, not with its neighbour, so a slow gradient
                // does not carry the fill past the limit.
                if (n >= 0 && !seen[n] && distance(seed, original[n]) <= limit) {
                    seen[n] = true;
                    queue.add(n);
                }
            }
        }
        // Writes the base picture plus this fill, so rerunning with a new threshold replaces the
        // previous fill rather than adding to it.
        bitmap.setPixels(result, 0, w, 0, 0, w, h);
        invalidate();
    }

    /**
     * Largest difference of red, green or blue, with alpha ignored: white against (235, 235, 235)
     * gives 20.
     */
    private static int distance(int c1, int c2) {
        return Math.max(Math.abs(Color.red(c1) - Color.red(c2)),
                Math.max(Math.abs(Color.green(c1) - Color.green(c2)), Math.abs(Color.blue(c1) - Color.blue(c2))));
    }

    private void pushUndo() {
        // The snapshot is an immutable copy, so later drawing into bitmap does not change it.
        undoList.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
        redoList.clear();
        // A new step ends the last tap's turn: the threshold slider must not redo it over this one.
        magicBase = null;
    }

    /** A stroke or tap has ended: the screen's undo and redo controls follow the histories. */
    private void stepDone() {
        if (getContext() instanceof EraseActivity) {
            ((EraseActivity) getContext()).updateUndoButton();
            ((EraseActivity) getContext()).updateRedoButton();
        }
    }

    /** Puts a stored picture back; the last magic tap's starting picture no longer applies. */
    private void restore(Bitmap from) {
        magicBase = null;
        // Clearing first lets transparent pixels in from come back transparent; drawing alone
        // would blend over what is there.
        bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        bitmapCanvas.drawBitmap(from, 0, 0, null);
        invalidate();
    }

    public void undo() {
        if (!undoList.isEmpty()) {
            // The current picture goes onto redo before it is overwritten.
            redoList.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
            restore(undoList.remove(undoList.size() - 1));
        }
    }

    public void redo() {
        if (!redoList.isEmpty()) {
            undoList.add(bitmap.copy(Bitmap.Config.ARGB_8888, false));
            restore(redoList.remove(redoList.size() - 1));
        }
    }

    public boolean checkUndoEnable() {
        return !undoList.isEmpty();
    }

    public boolean checkRedoEnable() {
        return !redoList.isEmpty();
    }

    /** Back to the original picture, with both histories cleared. */
    public void reset() {
        undoList.clear();
        redoList.clear();
        // Unlike a stroke or tap, this does not call stepDone, so the screen's undo and redo
        // controls are not updated from here.
        restore(originalBitmap);
    }

    /** The edited picture. */
    public Bitmap save() {
        // Returns the live bitmap; later edits show in it.
        return bitmap;
    }

    public void invalidateView() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, left, top, null);
        if (touching) {
            // A ring the brush's width at the brush point, and a small dot at the finger.
            canvas.drawCircle(fingerX, fingerY - circleSpace, eraseOffset / 2f, circlePaint);
            canvas.drawCircle(fingerX, fingerY, 6f, circlePaint);
        }
    }
}
