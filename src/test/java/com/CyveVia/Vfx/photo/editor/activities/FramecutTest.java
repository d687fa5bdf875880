/*
 * Robolectric tests for the freehand cut screen Framecut, reached the way a user gets there. open
 * draws a 400x400 test photo into Const, starts the landscape editor Mainframes1, taps its cut
 * tool and builds Framecut from the intent the editor started. On a 1080x1920 px screen, set by
 * the qualifiers, outlines reach the crop view as single-pointer touch sequences. Results are read
 * back from the static Mainframes1.mainimg and FrameCropView.points. Other tests cover the warning
 * on an empty cut, reset, zoom dragging and the back dialogs.
 */
package com.CyveVia.Vfx.photo.editor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.CyveVia.Vfx.photo.editor.R;
import com.CyveVia.Vfx.photo.editor.utils.Const;
import com.CyveVia.Vfx.photo.editor.view.FrameCropView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** "Cut out freehand": Framecut opened from the landscape editor (Mainframes1). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w540dp-h960dp-xhdpi")
public class FramecutTest {

    /** Opens Mainframes1 on a 400x400 photo: blue, with a red (left) and green (right) middle square. */
    private Framecut open() {
        Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(photo);
        c.drawColor(Color.BLUE);
        // clipRect intersects with the current clip, so the next call narrows this one to its left
        // half: green stays only at x 200..300 and red fills 100..200.
        c.clipRect(100, 100, 300, 300);
        c.drawColor(Color.GREEN);
        c.clipRect(100, 100, 200, 300);
        c.drawColor(Color.RED);
        Const.photobitmap = photo;
        Const.frame = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        // Counters the editor changes are zeroed, so the assertions below see only this tap's
        // effect: cut becomes 2 and cutok becomes 1.
        Const.cut = 0;
        Const.cutok = 0;
        Const.Ad_Ctr = 0;
        Mainframes1 editor = Robolectric.buildActivity(Mainframes1.class).setup().get();
        editor.findViewById(R.id.cut).performClick();
        assertEquals(2, Const.cut);
        assertEquals(1, Const.cutok);
        // Robolectric only records activities the editor starts, so the recorded intent is taken
        // and built into a real Framecut.
        return Robolectric.buildActivity(Framecut.class, shadowOf(editor).getNextStartedActivity()).setup().get();
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are both now; the event is recycled after dispatch because
        // nothing keeps it.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Traces the square (a,a)-(b,b) on the crop view, in the resized photo's coordinates. */
    private static void trace(View crop, float a, float b) {
        // Down at the first corner, then the other three corners in order, and up back at the
        // start, so the outline closes.
        touch(crop, MotionEvent.ACTION_DOWN, a, a);
        touch(crop, MotionEvent.ACTION_MOVE, b, a);
        touch(crop, MotionEvent.ACTION_MOVE, b, b);
        touch(crop, MotionEvent.ACTION_MOVE, a, b);
        touch(crop, MotionEvent.ACTION_UP, a, a);
    }

    @Test
    public void tracedSquareIsCutOutAndShownInTheEditor() {
        Framecut cut = open();
        ViewGroup cropIt = cut.findViewById(R.id.crop_it);
        // 1080x1920 px screen: the photo becomes 960x960, its red/green square 240..720.
        trace(cropIt.getChildAt(0), 250, 710);
        cut.findViewById(R.id.done).performClick();
        assertTrue(cut.isFinishing());

        // The cut result is read from the editor's static image view.
        Bitmap out = ((BitmapDrawable) Mainframes1.mainimg.getDrawable()).getBitmap();
        // Both sides are below the 960 px photo, so the result is smaller than the whole photo.
        assertTrue(out.getWidth() < 960 && out.getHeight() < 960);
        int red = 0, green = 0, lastRedX = -1, firstGreenX = out.getWidth();
        for (int y = 0; y < out.getHeight(); y++) {
            for (int x = 0; x < out.getWidth(); x++) {
                int p = out.getPixel(x, y);
                // Pixels with any transparency lie outside the cut and are skipped; each opaque
                // pixel must be red, green or free of blue, so none of the blue background gets
                // in.
                if (Color.alpha(p) < 255) continue;
                if (p == Color.RED) { red++; lastRedX = Math.max(lastRedX, x); }
                else if (p == Color.GREEN) { green++; firstGreenX = Math.min(firstGreenX, x); }
                else assertTrue("opaque pixel from outside the square", Color.blue(p) == 0);
            }
        }
        assertTrue(red > 10000 && green > 10000);
        // Every red pixel lies left of every green one, so the cut keeps the photo's left-to-right
        // order.
        assertTrue(lastRedX < firstGreenX);
    }

    @Test
    public void outlineLeftOpenIsCutAlongItsOwnPointsOnly() {
        Framecut cut = open();
        View crop = ((ViewGroup) cut.findViewById(R.id.crop_it)).getChildAt(0);
        // Ends with CANCEL instead of UP, at (700,900), away from the start at (700,300), so the
        // outline stays open.
        touch(crop, MotionEvent.ACTION_DOWN, 700, 300);
        touch(crop, MotionEvent.ACTION_MOVE, 900, 300);
        touch(crop, MotionEvent.ACTION_MOVE, 900, 900);
        touch(crop, MotionEvent.ACTION_MOVE, 700, 900);
        touch(crop, MotionEvent.ACTION_CANCEL, 700, 900);
        cut.findViewById(R.id.done).performClick();
        // Not closed, so the outline is cut away; the red square between it and (0,0) stays.
        Bitmap out = ((BitmapDrawable) Mainframes1.mainimg.getDrawable()).getBitmap();
        // (450,450) lies in the red half of the resized photo (x 240..480, y 240..720), and the
        // result must still be red there.
        assertEquals(Color.RED, out.getPixel(450, 450));
    }

    @Test
    public void doneWithoutTracingWarnsResetClearsAndZoomDrags() {
        Framecut cut = open();
        // With no points traced, done must only warn: the screen stays open and the snackbar text
        // appears once the looper runs.
        cut.findViewById(R.id.done).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(cut.isFinishing());
        TextView text = cut.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        assertEquals("Please Cut it", text.getText().toString());

        ViewGroup cropIt = cut.findViewById(R.id.crop_it);
        trace(cropIt.getChildAt(0), 10, 100);
        // Tracing fills the static FrameCropView.points, and reset must empty it.
        assertFalse(FrameCropView.points.isEmpty());
        cut.findViewById(R.id.reset).performClick();
        assertTrue(FrameCropView.points.isEmpty());

        // In zoom mode, drags go to the container and move it instead of drawing: from (100,100)
        // to (150,130) translates it by (50,30) and records no point.
        cut.findViewById(R.id.zoom).performClick();
        ShadowLooper.idleMainLooper();
        touch(cropIt, MotionEvent.ACTION_DOWN, 100, 100);
        touch(cropIt, MotionEvent.ACTION_MOVE, 150, 130);
        touch(cropIt, MotionEvent.ACTION_UP, 150, 130);
        assertEquals(50f, cropIt.getTranslationX(), 0.01f);
        assertEquals(30f, cropIt.getTranslationY(), 0.01f);
        assertTrue(FrameCropView.points.isEmpty());
    }

    @Test
    public void backDialogCancelKeepsTheScreenAndNoClosesIt() {
        Framecut cut = open();
        // The back button shows a confirm dialog, and cancel closes only that dialog.
        cut.findViewById(R.id.imgBack).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.buttoncancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(cut.isFinishing());

        cut.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        // System back shows a fresh dialog, not the dismissed one, and no there closes the screen.
        assertTrue(again != dialog && again.isShowing());
        again.findViewById(R.id.buttonno).performClick();
        assertTrue(cut.isFinishing());
    }

    @Test
    public void yesOnBackWithNoPhotoClosesTheScreen() {
        // Running open once leaves Const.cut at 2 and cutok at 1, as the editor sets them; the
        // photo is then cleared and Framecut is built without an intent.
        open().finish();
        Const.photobitmap = null;
        Framecut cut = Robolectric.buildActivity(Framecut.class).setup().get();
        cut.onBackPressed();
        // With no photo, yes on the back dialog closes the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttonyes).performClick();
        assertTrue(cut.isFinishing());
    }
}
