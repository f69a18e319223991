/*
 * Robolectric tests for the launcher's toolbox screen. open clicks the launcher's toolbox button
 * and builds the ToolboxActivity that the click started. A tool that is picked leaves its answer
 * as the toolbox's activity result. The tests hand that result to the launcher through
 * receiveResult and check what the launcher starts next. The second test points the theme and
 * wallpaper folders at a temporary folder first.
 */
package com.welrovan.toolboxlib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.Jobs.*;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import androidx.recyclerview.widget.RecyclerView;
import com.model.creative.launcher.*;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.toolboxlib.views.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolboxTest {
    /**
     * Made fresh before each test and deleted after it.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Must run right after the launcher is built, because started consumes the next started
     * activity and asserts that it is a ToolboxActivity.
     */
    static ToolboxActivity open(Launcher launcher) {
        launcher.findViewById(com.model.creative.launcher.R.id.toolbox_button).performClick();
        return started(ToolboxActivity.class);
    }

    @Test
    public void pickedToolOpensWhatTheLauncherHasForItsKey() {
        // Gives ACTION_DIAL an activity, a.dial/a.dial.Main, to resolve to.
        install("a.dial", Intent.ACTION_DIAL);
        Launcher launcher = launcher();
        ToolboxActivity box = open(launcher);
        Intent open = box.getIntent();
        RecyclerView apps = box.binding.appManagerList, phone = box.binding.phoneManagerList;
        // Paired by index with tools: app item 0 is expected to open the store, app item 3 search,
        // and phone item 2 nothing; a null entry asserts that no activity was started.
        String[] opened = {"theme.store.KKStoreTabHostActivity", "search.SearchActivity", null};
        View[] tools = {apps.getChildAt(0), apps.getChildAt(3), phone.getChildAt(2)};
        for (int i = 0; i < tools.length; i++) {
            tools[i].performClick();
            // Delivers the toolbox's result code and intent to the launcher as the answer to the
            // intent that opened the toolbox.
            shadowOf(launcher).receiveResult(open, shadowOf(box).getResultCode(), shadowOf(box).getResultIntent());
            Intent next = shadowOf(launcher).getNextStartedActivity();
            assertTrue(opened[i] == null ? next == null : next.getComponent().getClassName().endsWith(opened[i]));
        }
        // Phone item 2 is the one expected to switch desktop lock on; with the lock on, a long
        // click on the first hotseat icon must add no view to the drag layer.
        assertEquals("Desktop lock: on", ShadowToast.getTextOfLatestToast());
        int layers = launcher.mDragLayer.getChildCount();
        launcher.mHotseat.getLayout().getChildAt(0).performLongClick();
        assertEquals(layers, launcher.mDragLayer.getChildCount());
        phone.getChildAt(1).performClick();
        // Passes RESULT_OK explicitly instead of the toolbox's own result code; the launcher is
        // then expected to start ControlCenterService.
        shadowOf(launcher).receiveResult(open, Activity.RESULT_OK, shadowOf(box).getResultIntent());
        assertEquals("services.ControlCenterService", shadowOf(launcher).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void sectionsShowTheStoresThemesAndWallpapersAndAPickedThemeIsApplied() throws Exception {
        // Points the theme folder at the temporary root, ending in '/', under which one theme
        // folder, bluesky, is made.
        common.DateUtils.themeDir = tmp.getRoot().getPath() + "/";
        tmp.newFolder("bluesky");
        utils.WallpaperCache.wallpaperPath = tmp.newFolder("wallpaper").getPath();
        tmp.newFile("wallpaper/w.jpg");
        Launcher launcher = launcher();
        ToolboxActivity box = open(launcher);
        ViewGroup content = box.binding.contentLayout;
        // The last two children of the content layout are taken as the theme and wallpaper
        // sections; three themes and one wallpaper, w.jpg, are expected.
        ToolboxThemeView themes = (ToolboxThemeView) content.getChildAt(content.getChildCount() - 2);
        assertEquals(3, themes.themeList.size());
        assertEquals(1, ((ToolboxWallpaperView) content.getChildAt(content.getChildCount() - 1)).wallpaperList.size());
        ((RecyclerView) themes.findViewById(R.id.toolbox_list)).getChildAt(2).performClick();
        shadowOf(launcher).receiveResult(box.getIntent(), Activity.RESULT_OK, shadowOf(box).getResultIntent());
        // The third theme item is expected to reach ThemeApplyActivity with the package name
        // formed from the prefix and the folder name bluesky.
        assertEquals("com.model.creative.bluesky", started(ThemeApplyActivity.class).packageName);
    }
}
