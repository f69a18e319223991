package com.welrovan.toolboxlib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.Jobs.*;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import androidx.recyclerview.widget.RecyclerView;
import com.model.creative.launcher.Launcher;
import h4.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ToolboxTest {
    static final Intent CHANGE = new Intent("theme_wallpaper_items_change");

    @Before
    public void emptyLists() {
        ToolboxActivity.themeItems.clear();
        ToolboxActivity.wallpaperItems.clear();
    }

    static void change() {
        RuntimeEnvironment.getApplication().sendBroadcast(CHANGE);
        idle();
    }

    @Test
    public void pickedToolOpensWhatTheLauncherHasForItsKey() {
        Launcher launcher = launcher();
        launcher.findViewById(com.model.creative.launcher.R.id.toolbox_button).performClick();
        ToolboxActivity box = started(ToolboxActivity.class);
        Intent open = box.getIntent();
        RecyclerView apps = box.binding.appManagerList, phone = box.binding.phoneManagerList;
        String[] opened = {"theme.store.KKStoreTabHostActivity", null};
        View[] tools = {apps.getChildAt(0), phone.getChildAt(2)};
        for (int i = 0; i < tools.length; i++) {
            tools[i].performClick();
            shadowOf(launcher).receiveResult(open, shadowOf(box).getResultCode(), shadowOf(box).getResultIntent());
            Intent next = shadowOf(launcher).getNextStartedActivity();
            assertTrue(opened[i] == null ? next == null : next.getComponent().getClassName().endsWith(opened[i]));
        }
        phone.getChildAt(1).performClick();
        shadowOf(launcher).receiveResult(open, Activity.RESULT_OK, shadowOf(box).getResultIntent());
        assertEquals("services.ControlCenterService", shadowOf(launcher).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void sectionsFollowTheListsAndAPickedThemeIsReturnedUntilTheScreenCloses() {
        ActivityController<ToolboxActivity> controller = Robolectric.buildActivity(ToolboxActivity.class).setup();
        ThemeItem theme = new ThemeItem();
        theme.theme = "com.example.theme.dark";
        ToolboxActivity.themeItems.add(theme);
        ToolboxActivity.wallpaperItems.add(new WallpaperItem());
        change();
        ToolboxActivity.themeItems.clear();
        change();
        ToolboxActivity box = controller.get();
        ((RecyclerView) box.findViewById(R.id.toolbox_list)).getChildAt(0).performClick();
        assertEquals(theme.theme, shadowOf(box).getResultIntent().getStringExtra("theme_item"));
        assertTrue(box.isFinishing());
        controller.destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(CHANGE));
    }
}
