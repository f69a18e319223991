/*
 * Shared test helpers: building the launcher, reaching its sidebar, settings and widgets,
 * consuming the activities the app starts, installing fake apps, and running the main looper. The
 * screen helpers chain: settings calls shortcut, which calls sidebar, which waits through settle.
 * started takes the next started activity off the application's queue, so callers must consume
 * starts in the order they happened. tab leaves the store host controller in the static field
 * store for later use.
 */
package testing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.preference.PreferenceFragmentCompat;
import app.calendar.ShortcutView;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherSetting;
import com.model.creative.slidingmenu.lib.SidebarLayoutCustom;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: the app's starts, the screens they open, and waiting for the main looper. */
public class Jobs {
    public static void idle() {
        // Advances the main looper's clock by one second, running every task that falls due in
        // that time, so posts delayed by up to a second run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static Launcher launcher() {
        // setup runs create, start, postCreate, resume and makes the window visible.
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    /** Opens the sidebar and waits for its background load. */
    public static SidebarLayoutCustom sidebar(Launcher l) throws Exception {
        // Pages the sliding menu to its first page, the sidebar.
        l.mSlidingMenu.viewAbove.setCurrentItem(0);
        SidebarLayoutCustom layout = l.mSidebarFragment.sidebarLayout;
        // Returns quietly even if the load never ends; unlike idleUntil, settle asserts nothing.
        settle(() -> layout.loadingBar == null);
        return layout;
    }

    /** Clicks the sidebar's shortcut at the index: 0 the launcher's settings, 1 the theme store. */
    public static void shortcut(Launcher l, int index) throws Exception {
        ShortcutView view = sidebar(l).shortcutView;
        // Waits until the shortcut view has children; index then selects among the children of its
        // first child.
        settle(() -> view.getChildCount() > 0);
        ((ViewGroup) view.getChildAt(0)).getChildAt(index).performClick();
    }

    /** As idleUntil, but the clock moves on a second each step. */
    static void settle(BooleanSupplier done) throws Exception {
        // At most 100 rounds. Each round sleeps 20 ms of real time so background threads can
        // progress, then moves the looper clock one second. That gives about 2 s of wall time and
        // up to 100 s of looper time.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
    }

    public static LauncherSetting settings(Launcher l) throws Exception {
        shortcut(l, 0);
        return started(LauncherSetting.class);
    }

    public static LauncherSetting settings() throws Exception {
        return settings(launcher());
    }

    /**
     * findPreference gives null for an unknown key, so a wrong key fails here with a
     * NullPointerException.
     */
    public static void pick(LauncherSetting s, String key) {
        ((PreferenceFragmentCompat) s.getSupportFragmentManager().findFragmentById(android.R.id.content)).findPreference(key).performClick();
    }

    /** Starts the screen the app asked for last, which must be of the type. */
    public static <T extends Activity> T started(Class<T> type) {
        // getNextStartedActivity removes the intent from the queue; if nothing was started it is
        // null and the next line throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the started intent so its extras and action reach the new activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Installs pkg.Main, answering the action in the categories. */
    public static android.content.ComponentName install(String pkg, String action, String... categories) {
        // For example, install("a.dial", ACTION_DIAL) gives the component a.dial/a.dial.Main.
        android.content.ComponentName main = new android.content.ComponentName(pkg, pkg + ".Main");
        android.content.IntentFilter filter = new android.content.IntentFilter(action);
        for (String category : categories) filter.addCategory(category);
        // addActivityIfNotPresent keeps a second install of the same package from adding the
        // activity twice.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(main, filter);
        return main;
    }

    /** Adds the launcher's own widget of the label through the widget list; the view the first page holds last. */
    public static View widget(Launcher l, String label) {
        // The long click on the workspace is expected to open the widget list that is searched
        // below.
        l.mWorkspace.performLongClick();
        ViewGroup rows = (ViewGroup) ((ViewGroup) l.mWidgetsView.getChildAt(0)).getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            // The label is the second child of each row; every matching row is clicked, not only
            // the first.
            if (label.equals(((TextView) row.getChildAt(1)).getText().toString())) {
                row.performClick();
            }
        }
        idle();
        ViewGroup page = l.mWorkspace.getScreen(0);
        // Assumes the new widget is the last child added to the first page.
        return page.getChildAt(page.getChildCount() - 1);
    }

    public static byte[] zip(String name, String text) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Closing the stream writes the zip's central directory, so toByteArray must come after
        // the try block or the archive is incomplete.
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(text.getBytes("UTF-8"));
        }
        return bytes.toByteArray();
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier done) throws Exception {
        // 200 rounds of 50 ms is the ten seconds. idle runs only the tasks due now and does not
        // move the clock; the final assertTrue fails the test if done never holds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Holds the store host built by tab so a test can drive its lifecycle afterwards.
     */
    public static org.robolectric.android.controller.ActivityController<com.welrovan.theme.store.KKStoreTabHostActivity> store;

    public static <T extends Activity> T tab(String tag, Class<T> type) {
        store = Robolectric.buildActivity(com.welrovan.theme.store.KKStoreTabHostActivity.class).setup();
        // Builds the tab's activity from the tab spec's content intent, the same intent the tab
        // host would use.
        return Robolectric.buildActivity(type, shadowOf(shadowOf(store.get().tabHost).getSpecByTag(tag)).getContentAsIntent()).setup().get();
    }

    public static java.io.File png(java.io.File file) throws Exception {
        file.getParentFile().mkdirs();
        // Image type 2 is BufferedImage.TYPE_INT_ARGB, here 4 by 2 pixels; mkdirs lets the file
        // sit in folders that do not yet exist.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 2, 2), "png", file);
        return file;
    }
}
