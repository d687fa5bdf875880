/*
 * Robolectric tests of the path from frame choice to the photo editors. Frames5's grids pick a
 * frame and a layout code into Const. Addphoto gets a photo from the camera or the gallery, crops
 * it in a Crop dialog, and opens Mainframes or Mainframes1. The media store is replaced by a
 * provider serving files the test writes, and getBitmap is shadowed to decode those files, so
 * pixel colours can be traced end to end.
 */
package com.CyveVia.Vfx.photo.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import static android.Manifest.permission.*;
import android.app.Activity;
import android.app.Application;
import android.content.*;
import android.content.pm.PackageManager;
import android.database.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.*;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.CyveVia.Vfx.photo.editor.activities.*;
import com.CyveVia.Vfx.photo.editor.utils.Const;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import java.io.*;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FramesAndPhotoTest {

    /** The media store: one DATA row per image file the test wrote. */
    public static class Media extends ContentProvider {
        /**
         * Static so the test can set it before the media query runs; each query returns every
         * entry as one row.
         */
        static String[] paths = {};
        @Override public boolean onCreate() { return true; }
        /**
         * The projection, selection and sort order are ignored: each query returns the same single
         * DATA column.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Robolectric stubs getBitmap with a blank picture; this plays the platform's own: decode what the Uri opens. */
    @Implements(MediaStore.Images.Media.class)
    public static class PlatformMediaStore {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri uri) throws IOException {
            // The stream is closed when the method returns; decodeStream yields null for bytes it
            // cannot decode.
            try (InputStream in = cr.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private Intent started;

    @Before
    public void reset() {
        // Const fields are static and shared between tests, so each test starts with no frame,
        // photo, layout code or counters.
        Const.frame = null; Const.photo = null; Const.photobitmap = null; Const.CAMERA_BITMAP = null;
        Const.imguri = null; Const.bgs = 0; Const.Ad_Ctr = 0; Const.okframes5 = false;
    }

    private static Bitmap solid(int w, int h, int color) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    private static int centre(Bitmap b) { return b.getPixel(b.getWidth() / 2, b.getHeight() / 2); }

    /**
     * Fails with ClassCastException unless the view is an ImageView showing a BitmapDrawable.
     */
    private static Bitmap shown(View v) { return ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap(); }

    /**
     * A grid creates its child views only after it is measured and laid out, so getChildAt needs
     * this first; 1080 by 1920 gives room for the children the tests touch.
     */
    private static void layout(View v) {
        v.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /**
     * The shadow removes the intent it returns, so a second call with nothing new started returns
     * null.
     */
    private static Intent next(Activity a) { return shadowOf(a).getNextStartedActivity(); }

    /** The grid gridId, the only one shown, picks its first frame once. */
    private static void pickFirst(Frames5 f, int gridId, int drawable, int bgs) {
        RecyclerView grid = f.findViewById(gridId);
        int other = gridId == R.id.recycler_view ? R.id.recycler_view1 : R.id.recycler_view;
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.GONE, f.findViewById(other).getVisibility());
        layout(grid);
        // Each grid offers 20 frames.
        assertEquals(20, grid.getAdapter().getItemCount());
        grid.getChildAt(0).performClick();
        assertEquals(Addphoto.class.getName(), next(f).getComponent().getClassName());
        assertEquals(bgs, Const.bgs);
        // sameAs compares pixels, so the stored frame must decode identically to the drawable
        // behind the first item.
        assertTrue(Const.frame.sameAs(BitmapFactory.decodeResource(f.getResources(), drawable)));
        // A second pick on the same screen starts nothing, which is why each grid picks only once.
        grid.getChildAt(1).performClick();
        assertNull(next(f));
    }

    @Test
    public void eachGridPicksItsOwnFrameOncePerTab() {
        Startpage home = Robolectric.buildActivity(Startpage.class).setup().get();
        // The path starts from the home screen's start button, as the user's does.
        home.findViewById(R.id.start).performClick();
        Frames5 f = Robolectric.buildActivity(Frames5.class, next(home)).setup().get();
        ShadowLooper.idleMainLooper();
        // The landscape grid, recycler_view1, shows first; its first frame is f1 with layout code
        // 1.
        pickFirst(f, R.id.recycler_view1, R.drawable.f1, 1);

        // The port tab swaps the grids; its first frame is f21 with layout code 2.
        f.findViewById(R.id.port).performClick();
        pickFirst(f, R.id.recycler_view, R.drawable.f21, 2);

        f.findViewById(R.id.land).performClick();
        assertEquals(View.GONE, f.findViewById(R.id.recycler_view).getVisibility());
        assertEquals(View.VISIBLE, f.findViewById(R.id.recycler_view1).getVisibility());
    }

    private Addphoto addphoto(int bgs, boolean granted) {
        // Permissions are granted on the application before Addphoto is created, so its camera and
        // gallery buttons proceed without asking.
        if (granted) shadowOf(app).grantPermissions(CAMERA, READ_MEDIA_IMAGES);
        Const.bgs = bgs;
        // A 60 by 90 transparent frame fixes a 2:3 aspect ratio that the cropped result must
        // follow.
        Const.frame = solid(60, 90, Color.TRANSPARENT);
        return Robolectric.buildActivity(Addphoto.class, new Intent(app, Addphoto.class)).setup().get();
    }

    /** Delivers the finished screen's result to Addphoto and returns the Crop dialog's view. */
    private View cropAfter(Addphoto add, Activity done) {
        // Delivers the finished screen's result code and data to Addphoto for the request recorded
        // in started, as onActivityResult would get them.
        shadowOf(add).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        ShadowLooper.idleMainLooper();
        // The Crop dialog is looked up by its tag; null means no crop was opened.
        DialogFragment crop = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("Crop");
        return crop == null ? null : crop.requireView();
    }

    /** Taps Done in Crop and opens the editor it started, which must be of class editor. */
    private static <T extends Activity> void done(Addphoto add, View crop, Class<T> editor) {
        // crop_done must start the editor; that editor is then built from the started intent.
        crop.findViewById(R.id.crop_done).performClick();
        Intent next = next(add);
        assertEquals(editor.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(editor, next).setup();
    }

    private Activity cameraAnswers(Addphoto add, int result, Intent data) {
        add.findViewById(R.id.camera).performClick();
        // Kept in started so cropAfter can answer that same request.
        started = shadowOf(add).getNextStartedActivityForResult().intent;
        CameraActivity cam = Robolectric.buildActivity(CameraActivity.class, started).setup().get();
        // CameraActivity must ask for a system capture; the test answers it with the given result
        // and data.
        Intent capture = shadowOf(cam).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(cam).receiveResult(capture, result, data);
        assertTrue(cam.isFinishing());
        return cam;
    }

    @Test
    public void cameraPhotoIsCroppedIntoThePortraitEditor() {
        Addphoto add = addphoto(1, true);
        Bitmap photo = solid(100, 150, Color.RED);
        // The data extra carries the bitmap, in the form a capture intent without an output file
        // returns its thumbnail.
        Activity cam = cameraAnswers(add, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(Activity.RESULT_OK, shadowOf(cam).getResultCode());
        assertNotNull(shadowOf(cam).getResultIntent());
        // The camera screen stores the very bitmap it received, not a copy.
        assertSame(photo, Const.CAMERA_BITMAP);

        View crop = cropAfter(add, cam);
        assertSame(photo, shown(crop.findViewById(R.id.crop_photo)));
        done(add, crop, Mainframes.class);
        Bitmap result = shown(Mainframes.mainimg);
        assertEquals(Color.RED, centre(result));
        // 90 * width == 60 * height holds only for a 60:90 shape; for example 400 by 600 gives
        // 36000 on both sides.
        assertEquals(90 * result.getWidth(), 60 * result.getHeight());
    }

    private String png(String path, int color) throws Exception {
        // Each file is saved under the app's files folder in a subfolder, and the gallery groups
        // images by their parent folder.
        File file = new File(app.getFilesDir(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            solid(40, 40, color).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static String name(GridView grid, int position) {
        layout(grid);
        // The gallery_name text of the grid item at position.
        return ((TextView) grid.getChildAt(position).findViewById(R.id.gallery_name)).getText().toString();
    }

    @Test
    @Config(shadows = PlatformMediaStore.class)
    public void galleryImageIsCroppedIntoTheLandscapeEditor() throws Exception {
        String blue = png("B/b2.png", Color.BLUE);
        // Three files: one in folder A and two in folder B, with blue as b2.png.
        Media.paths = new String[]{png("A/a1.png", Color.GREEN), png("B/b1.png", Color.YELLOW), blue};
        // Registers Media under the authority media, the one MediaStore's content URIs use, so the
        // gallery's query reaches it.
        Robolectric.buildContentProvider(Media.class).create("media");
        Addphoto add = addphoto(2, true);
        add.findViewById(R.id.gallery).performClick();
        started = shadowOf(add).getNextStartedActivityForResult().intent;
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, started).setup().get();
        GridView grid = gallery.findViewById(R.id.gallery_grid);
        // The grid first lists folders with their image counts: two folders, with B and its two
        // images at position 1.
        assertEquals("B (2)", name(grid, 1));
        assertEquals(2, grid.getCount());
        // Opening folder B lists its files, so b2.png sits at position 1.
        shadowOf(grid).performItemClick(1);
        assertEquals("b2.png", name(grid, 1));
        shadowOf(grid).performItemClick(1);
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        // Picking the image returns a file Uri for its path with RESULT_OK.
        assertEquals(Uri.fromFile(new File(blue)), shadowOf(gallery).getResultIntent().getData());

        View crop = cropAfter(add, gallery);
        // The crop view shows the decoded blue file, which relies on the getBitmap shadow above.
        assertEquals(Color.BLUE, centre(shown(crop.findViewById(R.id.crop_photo))));
        // Layout code 2 sends the cropped photo to Mainframes1 rather than Mainframes.
        done(add, crop, Mainframes1.class);
        assertEquals(Color.BLUE, centre(shown(Mainframes1.mainimg)));
    }

    @Test
    public void withoutPermissionsCameraOnlyAsksForThem() {
        Addphoto add = addphoto(1, false);
        add.findViewById(R.id.camera).performClick();
        // Without permissions, the camera button asks for CAMERA.
        assertTrue(Arrays.asList(shadowOf(add).getLastRequestedPermission().requestedPermissions).contains(CAMERA));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(add).getNextStartedActivityForResult().intent.getAction());
        // The permission request is the only thing started; no camera screen follows it.
        assertNull(shadowOf(add).getNextStartedActivityForResult());
    }

    @Test
    public void cancelledCameraOpensNoCrop() {
        Addphoto add = addphoto(1, true);
        // A cancelled capture still finishes the camera screen, but no Crop dialog opens.
        assertNull(cropAfter(add, cameraAnswers(add, Activity.RESULT_CANCELED, null)));
    }
}
