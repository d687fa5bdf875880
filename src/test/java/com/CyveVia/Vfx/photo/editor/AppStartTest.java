/*
 * Robolectric tests that start the app the way the platform does. They build the androidx startup
 * provider, resolve the single launcher activity, and drive the splash and home screens on the
 * main looper's fake clock. A second test swaps in CountingApplication to count foreground calls.
 * A third checks that resource ids compiled into libraries match those in the app's merged R
 * class.
 */
package com.CyveVia.Vfx.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.startup.InitializationProvider;

import com.CyveVia.Vfx.photo.editor.activities.Frames5;
import com.CyveVia.Vfx.photo.editor.activities.Neumorph_splash1;
import com.CyveVia.Vfx.photo.editor.activities.Startpage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The app started as Android starts it: the startup provider, then the launcher activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Counts the foreground calls that reach the app through the process lifecycle. */
    public static class CountingApplication extends MyApplication {
        /**
         * Gets one null entry per onMoveToForeground call; the test reads only the list's size.
         */
        final List<Activity> foregrounds = new ArrayList<>();

        @Override
        public void onMoveToForeground() {
            // The count is recorded before the app's own handling runs, so a call is counted even
            // if that handling changes state.
            foregrounds.add(null);
            super.onMoveToForeground();
        }
    }

    @Test
    public void launcherSplashOpensStartpageAfterSixSecondsAndIgnoresBack() {
        Application app = RuntimeEnvironment.getApplication();
        // Without a Config override, Robolectric creates the application class declared in the
        // manifest, so this checks that the declared class is MyApplication or one of its
        // subclasses.
        assertTrue(app instanceof MyApplication);
        // Creates the startup provider under the authority the app registers for it (package name
        // plus .androidx-startup), so its initializers run before any activity is built.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.CyveVia.Vfx.photo.editor.androidx-startup");

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        // Exactly one activity may answer the launcher intent, and it must be the splash screen.
        assertEquals(1, found.size());
        assertEquals(Neumorph_splash1.class.getName(), found.get(0).activityInfo.name);

        // Built with the launcher intent aimed at the resolved class, as the home screen would
        // start it; setup() runs create, start and resume.
        Neumorph_splash1 splash = Robolectric.buildActivity(Neumorph_splash1.class,
                launcher.setClassName(app, found.get(0).activityInfo.name)).setup().get();
        // Back during the splash must leave the activity running.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        // After 5900 ms of fake time nothing has started yet, and after 200 ms more Startpage has.
        // Together these pin the splash delay between 5900 and 6100 ms.
        ShadowLooper.idleMainLooper(5900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());

        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Startpage.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself once it hands over to Startpage.
        assertTrue(splash.isFinishing());

        // Startpage is built from the splash's own intent, so extras the splash set are carried
        // along.
        Startpage home = Robolectric.buildActivity(Startpage.class, next).setup().get();
        // The start button must open the frame picker, Frames5.
        home.findViewById(R.id.start).performClick();
        assertEquals(Frames5.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(application = CountingApplication.class)
    public void foregroundReachesTheAppThroughTheProcessLifecycle() {
        // The Config annotation above makes Robolectric create CountingApplication instead of the
        // manifest's class, so the foreground calls can be counted.
        CountingApplication app = (CountingApplication) RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(InitializationProvider.class, "com.CyveVia.Vfx.photo.editor.androidx-startup");
        // Creating the provider alone must not report the app as being in the foreground.
        assertTrue(app.foregrounds.isEmpty());
        Robolectric.buildActivity(Startpage.class).setup();
        // Idling runs any lifecycle callbacks the platform posted after the activity resumed. One
        // started activity must yield exactly one foreground call.
        ShadowLooper.idleMainLooper();
        assertEquals(1, app.foregrounds.size());
    }

    @Test
    public void pinnedLibraryIdsMatchTheCompiledOnes() {
        // Each assertion compares a constant compiled into a library's R class with the same name
        // in the app's R class. If they differ, library code would look up a different resource
        // from the one the app packages.
        assertEquals(androidx.recyclerview.R.dimen.fastscroll_default_thickness, R.dimen.fastscroll_default_thickness);
        assertEquals(androidx.recyclerview.R.dimen.fastscroll_margin, R.dimen.fastscroll_margin);
        assertEquals(androidx.recyclerview.R.dimen.fastscroll_minimum_range, R.dimen.fastscroll_minimum_range);
        assertEquals(androidx.recyclerview.R.dimen.item_touch_helper_max_drag_scroll_per_frame, R.dimen.item_touch_helper_max_drag_scroll_per_frame);
        assertEquals(androidx.recyclerview.R.dimen.item_touch_helper_swipe_escape_max_velocity, R.dimen.item_touch_helper_swipe_escape_max_velocity);
        assertEquals(androidx.recyclerview.R.dimen.item_touch_helper_swipe_escape_velocity, R.dimen.item_touch_helper_swipe_escape_velocity);
        assertEquals(androidx.recyclerview.R.id.item_touch_helper_previous_elevation, R.id.item_touch_helper_previous_elevation);
        assertEquals(androidx.coordinatorlayout.R.id.bottom, R.id.bottom);
        assertEquals(androidx.coordinatorlayout.R.id.end, R.id.end);
        assertEquals(androidx.coordinatorlayout.R.id.left, R.id.left);
        assertEquals(androidx.coordinatorlayout.R.id.none, R.id.none);
        assertEquals(androidx.coordinatorlayout.R.id.right, R.id.right);
        assertEquals(androidx.coordinatorlayout.R.id.start, R.id.start);
        assertEquals(androidx.coordinatorlayout.R.id.top, R.id.top);
        assertEquals(androidx.coordinatorlayout.R.style.Widget_Support_CoordinatorLayout, R.style.Widget_Support_CoordinatorLayout);
        // Two libraries each declare app_name, and both must resolve to the app's single app_name
        // id.
        assertEquals(com.alnoro.seekbarhint.R.string.app_name, R.string.app_name);
        assertEquals(com.cydenia.library.R.string.app_name, R.string.app_name);
        assertEquals(com.google.android.material.R.id.snackbar_text, R.id.snackbar_text);
    }
}
