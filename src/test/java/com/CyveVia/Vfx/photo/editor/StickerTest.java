/*
 * Robolectric tests for text stickers in the editors Mainframes and Mainframes1, driven through
 * the real UI. typeText taps the text tool, fills in the dialog found under the tag
 * "BubbleInputDialog" and confirms it, and childrenOf then picks the new stickers out of the frame
 * area. The touch tests build raw multi-pointer MotionEvents with touch and dispatch them straight
 * to a sticker, then check its translation, its scale and its onScaling reports. Static fields in
 * Const and in both bubble dialogs are reset before each test, because they outlive a single test.
 */
package com.CyveVia.Vfx.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.CyveVia.Vfx.photo.editor.activities.Mainframes;
import com.CyveVia.Vfx.photo.editor.activities.Mainframes1;
import com.CyveVia.Vfx.photo.editor.fragments.BubbleInputDialog1;
import com.CyveVia.Vfx.photo.editor.fragments.BubbleInputDialog2;
import com.CyveVia.Vfx.photo.editor.utils.Const;
import com.CyveVia.Vfx.photo.editor.utils.FontCache;
import com.CyveVia.Vfx.photo.editor.view.StickerTextView1;
import com.CyveVia.Vfx.photo.editor.view.StickerTextView2;
import com.CyveVia.Vfx.photo.editor.view.StickerTextView3;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Text stickers: the text tool's dialog places them, fingers move and scale them. */
@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    /**
     * Static fields keep their values between tests in the same run, so each test starts with the
     * same small photo and frame bitmaps, bgs set to 1, and no gradient or input field left over
     * from an earlier dialog in either BubbleInputDialog1 or BubbleInputDialog2.
     */
    @Before
    public void drawPhotoAndFrame() {
        Const.photobitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        Const.frame = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        Const.bgs = 1;
        BubbleInputDialog1.sshader = null;
        BubbleInputDialog1.et_bubble_input = null;
        BubbleInputDialog2.sshader = null;
        BubbleInputDialog2.et_bubble_input = null;
    }

    /** Taps the text tool, types into the dialog and taps done; returns the frame area. */
    private static ViewGroup typeText(AppCompatActivity activity, String text) {
        activity.findViewById(R.id.text).performClick();
        // The dialog is shown through a fragment transaction that runs on the main looper; without
        // idling, the lookup below would return null and requireView would throw.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BubbleInputDialog");
        ((EditText) dialog.requireView().findViewById(R.id.et_bubble_input)).setText(text);
        dialog.requireView().findViewById(R.id.tv_action_done).performClick();
        // Idle again so the dismissal commits; the next line then proves that done closed the
        // dialog, even for empty text.
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("BubbleInputDialog"));
        return activity.findViewById(R.id.frame_area);
    }

    /**
     * Only direct children of the area are checked, so a sticker nested in another view group is
     * not found; the list follows child index order.
     */
    private static <T> List<T> childrenOf(ViewGroup area, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (int i = 0; i < area.getChildCount(); i++) {
            if (type.isInstance(area.getChildAt(i))) found.add(type.cast(area.getChildAt(i)));
        }
        return found;
    }

    @Test
    public void textToolPlacesStyledStickerAndEmptyDoneAddsNone() {
        Mainframes activity = Robolectric.buildActivity(Mainframes.class).setup().get();
        ViewGroup area = typeText(activity, "Hello");
        List<StickerTextView1> stickers = childrenOf(area, StickerTextView1.class);
        assertEquals(1, stickers.size());
        StickerTextView1 sticker = stickers.get(0);
        assertEquals("Hello", sticker.getText());

        // The two hex colours become a LinearGradient on the inner TextView's paint; setColor then
        // changes that TextView's text colour.
        sticker.setShadowGradient("#0a00b2", "#ff0000");
        TextView main = (TextView) sticker.getMainView();
        assertTrue(main.getPaint().getShader() instanceof LinearGradient);
        sticker.setColor(Color.RED);
        assertEquals(Color.RED, main.getCurrentTextColor());

        // Confirming empty text still closes the dialog, which typeText asserts, but must not add
        // a second sticker.
        typeText(activity, "");
        assertEquals(1, childrenOf(area, StickerTextView1.class).size());
    }

    /**
     * Builds one event that carries every pointer at once: the varargs are x,y pairs, pointer i
     * gets id i, and integer division drops a trailing odd value. Times, meta state, device,
     * source and flags are zero, and both precisions are 1.
     */
    private static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void oneFingerDragsAndTwoFingersPinchScaleWithScalingReports() {
        Mainframes activity = Robolectric.buildActivity(Mainframes.class).setup().get();
        List<Boolean> scaling = new ArrayList<>();
        StickerTextView1 sticker = new StickerTextView1(activity) {
            @Override
            protected void onScaling(boolean scalingEnd) {
                scaling.add(scalingEnd);
            }
        };
        ((ViewGroup) activity.findViewById(R.id.frame_area)).addView(sticker);

        // A drag from (10,10) to (40,30) moves the sticker by (30,20), and a single finger must
        // not report scaling.
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30));
        assertEquals(30f, sticker.getTranslationX(), 0.01f);
        assertEquals(20f, sticker.getTranslationY(), 0.01f);
        assertTrue(scaling.isEmpty());

        // Pointer-down for index 1: the index sits above ACTION_POINTER_INDEX_SHIFT (8), so the
        // action is 5 | 0x100 = 0x105. The event lists both fingers, with the first still at
        // (40,30) where the drag left it.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        sticker.dispatchTouchEvent(touch(secondDown, 40, 30, 140, 30));
        sticker.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 40, 30, 240, 30));
        // The fingers start 100 px apart (40 to 140) and end 200 px apart (40 to 240), so the
        // scale doubles; the first finger stays put, so the translation stays at 30.
        assertEquals(2f, sticker.getScaleX(), 0.01f);
        assertEquals(30f, sticker.getTranslationX(), 0.01f);
        int secondUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        sticker.dispatchTouchEvent(touch(secondUp, 40, 30, 240, 30));
        // Once the second finger lifts, exactly two reports have come in: false first, then true.
        assertEquals(List.of(false, true), scaling);
    }

    @Test
    public void landscapeEditorPlacesStickerTextView2AndStickerTextView3ShowsText() {
        Mainframes1 activity = Robolectric.buildActivity(Mainframes1.class).setup().get();
        List<StickerTextView2> stickers = childrenOf(typeText(activity, "Hello"), StickerTextView2.class);
        assertEquals(1, stickers.size());
        assertEquals("Hello", stickers.get(0).getText());
        stickers.get(0).setShadowGradient("#0a00b2", "#ff0000");
        assertTrue(((TextView) stickers.get(0).getMainView()).getPaint().getShader() instanceof LinearGradient);

        // Built directly rather than through a dialog; only the setText and getText round trip is
        // checked.
        StickerTextView3 third = new StickerTextView3(activity);
        third.setText("Hi there");
        assertEquals("Hi there", third.getText());
    }

    @Test
    public void fontCacheLoadsAssetFontOnceAndRejectsEmptyName() {
        Context context = RuntimeEnvironment.getApplication();
        // Takes an asset path; the second call must return the very same instance, so the font is
        // loaded once and then served from the cache.
        Typeface font = FontCache.get(context, "fonts/DejaVuSerif.ttf");
        assertNotNull(font);
        assertSame(font, FontCache.get(context, "fonts/DejaVuSerif.ttf"));
        // An empty name gives null rather than a font.
        assertNull(FontCache.get(context, ""));
    }
}
