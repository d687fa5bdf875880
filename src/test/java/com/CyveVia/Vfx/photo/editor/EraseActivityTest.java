/*
 * Robolectric tests that open EraseActivity from Mainframes with a synthetic photo and act on its
 * HoverView as a finger would. They convert bitmap fractions to view coordinates, send motion
 * events and clicks, and read pixels back from the edited bitmap. Brush strokes, repair, reset,
 * the magic wand with its threshold slider, undo and redo, and handing the result back are each
 * checked against known colours.
 */
package com.CyveVia.Vfx.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.CyveVia.Vfx.photo.editor.activities.EraseActivity;
import com.CyveVia.Vfx.photo.editor.activities.Mainframes;
import com.CyveVia.Vfx.photo.editor.utils.Const;
import com.CyveVia.Vfx.photo.editor.view.HoverView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Erasing a photo's background, opened from the frame editor as the user does. */
@RunWith(RobolectricTestRunner.class)
public class EraseActivityTest {

    /**
     * The photo is 160 px square, so the red square spans 60 to 100 px on both axes and the right
     * half starts at x = 80.
     */
    private static final int SIDE = 160;
    private EraseActivity screen;
    private HoverView hover;

    @Before
    public void reset() {
        // Const fields are static and outlive a test, so they are cleared before each one to keep
        // one test's photo and counters out of the next.
        Const.photobitmap = null;
        Const.erase = 0;
        Const.eraseok = 0;
        Const.Ad_Ctr = 0;
    }

    /** A red square in the middle of a photo whose left half is white and right half light grey. */
    private void open(int rightShade) {
        Bitmap photo = Bitmap.createBitmap(SIDE, SIDE, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        Canvas c = new Canvas(photo);
        Paint paint = new Paint();
        paint.setColor(rightShade);
        c.drawRect(SIDE / 2f, 0, SIDE, SIDE, paint);
        paint.setColor(Color.RED);
        c.drawRect(SIDE * 3 / 8f, SIDE * 3 / 8f, SIDE * 5 / 8f, SIDE * 5 / 8f, paint);
        Const.photobitmap = photo;
        // Mainframes takes its photo from Const.photobitmap. Clicking erase sets Const.erase to 2
        // and starts EraseActivity, which is then built from that very intent.
        Mainframes frames = Robolectric.buildActivity(Mainframes.class).setup().get();
        frames.findViewById(R.id.erase).performClick();
        assertEquals(2, Const.erase);
        screen = Robolectric.buildActivity(EraseActivity.class, shadowOf(frames).getNextStartedActivity()).setup().get();
        // Idling lets posted work run before the HoverView is looked up, since it is taken as the
        // last child of mainLayout.
        ShadowLooper.idleMainLooper();
        ViewGroup main = screen.findViewById(R.id.mainLayout);
        hover = (HoverView) main.getChildAt(main.getChildCount() - 1);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    /** Fractions of the bitmap's width and height to view coordinates. */
    private float vx(float fx) {
        // Mirrors HoverView's centring, left = (viewWidth - bitmapWidth) / 2, using the layout
        // width as the view width. For example, a 1080-wide view and a 160-wide bitmap give a left
        // edge of 460, and fx 0.5 maps to 540.
        return (hover.getLayoutParams().width - hover.save().getWidth()) / 2f + fx * hover.save().getWidth();
    }

    private float vy(float fy) {
        return (hover.getLayoutParams().height - hover.save().getHeight()) / 2f + fy * hover.save().getHeight();
    }

    private void touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A single-pointer event with no meta state, sent through dispatchTouchEvent so the view's
        // normal touch path handles it.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        hover.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A horizontal stroke whose brush (20 px above the finger) runs along fraction fy. */
    private void stroke(float fromX, float toX, float fy) {
        // HoverView draws the brush at y minus circleSpace, so the 20 added here lands the brush
        // on fy only while the screen's circle space is 20.
        float y = vy(fy) + 20;
        touch(MotionEvent.ACTION_DOWN, vx(fromX), y);
        // The middle move gives the path a second lineTo, so the stroke is built move by move as a
        // real drag is.
        touch(MotionEvent.ACTION_MOVE, vx((fromX + toX) / 2), y);
        touch(MotionEvent.ACTION_MOVE, vx(toX), y);
        touch(MotionEvent.ACTION_UP, vx(toX), y);
    }

    private int pixel(Bitmap b, float fx, float fy) {
        // Fractions are truncated to pixel indices: on the 160 px photo, 0.3 gives column 48 and
        // 0.15 gives row 24.
        return b.getPixel((int) (fx * b.getWidth()), (int) (fy * b.getHeight()));
    }

    private int pixel(float fx, float fy) {
        return pixel(hover.save(), fx, fy);
    }

    private void assertUndoRedo(boolean undo, boolean redo) {
        assertEquals(undo, screen.findViewById(R.id.undolayout).isEnabled());
        assertEquals(redo, screen.findViewById(R.id.redolayout).isEnabled());
    }

    @Test
    public void eraseStrokeClearsTheBackgroundAndUndoRedoFollowIt() {
        open(Color.WHITE);
        assertUndoRedo(false, false);
        assertEquals(Color.RED, pixel(0.5f, 0.5f));
        // The stroke runs along row 24, above the red square's top at row 60, from column 16 to
        // column 144.
        stroke(0.1f, 0.9f, 0.15f);
        assertEquals(Color.TRANSPARENT, pixel(0.3f, 0.15f));
        assertEquals(Color.TRANSPARENT, pixel(0.7f, 0.15f));
        assertEquals(Color.RED, pixel(0.5f, 0.5f));
        // Row 136 lies below the stroke's band, so it keeps its white.
        assertEquals(Color.WHITE, pixel(0.5f, 0.85f));
        assertUndoRedo(true, false);

        // Undo puts back the picture from before the stroke and hands that step to redo; redo then
        // makes the row clear again.
        click(R.id.undolayout);
        assertEquals(Color.WHITE, pixel(0.3f, 0.15f));
        assertUndoRedo(false, true);
        click(R.id.redolayout);
        assertEquals(Color.TRANSPARENT, pixel(0.3f, 0.15f));
        assertUndoRedo(true, false);
    }

    @Test
    public void repairBringsBackErasedPixelsAndResetRestoresThePhoto() {
        open(Color.WHITE);
        stroke(0.1f, 0.9f, 0.15f);
        click(R.id.repair);
        // Repair covers columns 16 to 64 only, so column 40 gets the original white back while
        // column 120 stays cleared.
        stroke(0.1f, 0.4f, 0.15f);
        assertEquals(Color.WHITE, pixel(0.25f, 0.15f));
        assertEquals(Color.TRANSPARENT, pixel(0.75f, 0.15f));
        assertUndoRedo(true, false);

        // Reset shows the original again and empties both histories, so both controls turn off.
        click(R.id.ireset);
        assertEquals(Color.WHITE, pixel(0.75f, 0.15f));
        assertUndoRedo(false, false);
        stroke(0.6f, 0.9f, 0.15f);
        assertEquals(Color.TRANSPARENT, pixel(0.75f, 0.15f));
        // Only the one stroke made after the reset is in the history, so undoing it empties undo
        // and fills redo.
        click(R.id.undolayout);
        assertUndoRedo(false, true);
    }

    @Test
    public void magicTapClearsTheTappedShadeAndTheSliderRerunsIt() {
        // The left half is white and the right half is grey 235, a distance of 20 per channel. The
        // test expects a fill that stops at the halves' border at progress 5 and crosses it at
        // progress 20; HoverView's limit, threshold * 255 / 100, is 12 and 51 for those values.
        // Red is 255 away from white on green and blue, so it is never taken.
        open(Color.rgb(235, 235, 235));
        SeekBar threshold = screen.findViewById(R.id.sb_AutoErasePortion);
        click(R.id.magic);
        threshold.setProgress(5);
        // The tap lands at pixel (16, 16) in the white half; a magic tap acts on ACTION_DOWN
        // alone.
        touch(MotionEvent.ACTION_DOWN, vx(0.1f), vy(0.1f));
        // Row 144 of the left half is white and joined to the tap, so it is cleared too.
        assertEquals(Color.TRANSPARENT, pixel(0.1f, 0.9f));
        assertEquals(Color.rgb(235, 235, 235), pixel(0.9f, 0.1f));
        assertEquals(Color.RED, pixel(0.5f, 0.5f));

        // Raising the threshold reruns the last tap from the picture saved before it, so the grey
        // half now joins the fill.
        threshold.setProgress(20);
        assertEquals(Color.TRANSPARENT, pixel(0.9f, 0.9f));
        assertEquals(Color.RED, pixel(0.5f, 0.5f));
        // Lowering it again starts from that same saved picture, not the current one, so the grey
        // comes back while the white stays cleared.
        threshold.setProgress(5);
        assertEquals(Color.rgb(235, 235, 235), pixel(0.9f, 0.1f));
        assertEquals(Color.TRANSPARENT, pixel(0.1f, 0.1f));
    }

    @Test
    public void doneGivesTheFrameEditorThePhotoWithItsErasedPixels() {
        open(Color.WHITE);
        stroke(0.1f, 0.9f, 0.15f);
        click(R.id.done);
        assertTrue(screen.isFinishing());
        // Mainframes.mainimg is a static ImageView, so the edited bitmap can be read after
        // EraseActivity has finished.
        Bitmap shown = ((BitmapDrawable) Mainframes.mainimg.getDrawable()).getBitmap();
        assertEquals(Color.TRANSPARENT, pixel(shown, 0.3f, 0.15f));
        assertEquals(Color.RED, pixel(shown, 0.5f, 0.5f));
        assertEquals(Color.WHITE, pixel(shown, 0.5f, 0.85f));
        assertNull(Mainframes.erase.getBackground());
    }

    @Test
    public void undoStaysAvailableAfterVisitingTheMagicTool() {
        open(Color.WHITE);
        stroke(0.1f, 0.9f, 0.15f);
        // Moving to the magic tool and back to the eraser must keep the stroke's undo step.
        click(R.id.magic);
        click(R.id.erase);
        assertUndoRedo(true, false);
    }

    @Test
    public void thresholdSliderKeepsBrushStrokesMadeAfterTheTap() {
        open(Color.WHITE);
        click(R.id.magic);
        touch(MotionEvent.ACTION_DOWN, vx(0.1f), vy(0.1f));
        // The later brush stroke saves a new undo step and drops the tap's starting picture. The
        // slider change afterwards therefore cannot rerun the tap and bring back the red this
        // stroke erased.
        click(R.id.erase);
        stroke(0.4f, 0.6f, 0.5f);
        click(R.id.magic);
        ((SeekBar) screen.findViewById(R.id.sb_AutoErasePortion)).setProgress(30);
        assertEquals(Color.TRANSPARENT, pixel(0.5f, 0.5f));
        // The tap's own clearing stays in the picture.
        assertEquals(Color.TRANSPARENT, pixel(0.1f, 0.9f));
    }

    @Test
    public void slidersWithNoPhotoDoNothing() {
        // Built without an intent and with no photo in Const, so every slider is moved with no
        // picture loaded.
        screen = Robolectric.buildActivity(EraseActivity.class).setup().get();
        for (int id : new int[]{R.id.sbEraseSize, R.id.sb_Offset, R.id.sb_Smooth, R.id.sb_AutoErasePortion}) {
            ((SeekBar) screen.findViewById(id)).setProgress(60);
        }
        // Moving every slider must not end the screen.
        assertFalse(screen.isFinishing());
    }
}
