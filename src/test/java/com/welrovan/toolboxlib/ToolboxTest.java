package com.welrovan.toolboxlib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.creative.launcher.Launcher;
import com.welrovan.toolboxlib.views.ToolboxThemeView;

import h4.ThemeItem;
import h4.WallpaperItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ToolboxTest {
    static final Intent CHANGE = new Intent("theme_wallpaper_items_change");

    @Before
    public void emptyLists() {
        ToolboxActivity.themeItems.clear();
        ToolboxActivity.wallpaperItems.clear();
    }

    @Test
    public void pickedToolOpensWhatTheLauncherHasForItsKey() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.findViewById(com.model.creative.launcher.R.id.toolbox_button).performClick();
        Intent open = shadowOf(launcher).getNextStartedActivity();
        ToolboxActivity box = Robolectric.buildActivity(ToolboxActivity.class, open).setup().get();
        assertEquals("Toolbox", box.binding.toolbar.getTitle().toString());
        assertNotNull(box.findViewById(R.id.toolbox_weather));
        RecyclerView apps = box.binding.appManagerList, phone = box.binding.phoneManagerList;
        assertEquals(6, apps.getChildCount());
        assertEquals("Edit mode", ((TextView) apps.getChildAt(1).findViewById(R.id.toolbox_item_title)).getText());
        String[] opened = {"theme.store.KKStoreTabHostActivity", "hide.HideAppsShowActivity", "sidebar.QuaveTroActivity", null};
        View[] tools = {apps.getChildAt(0), apps.getChildAt(4), phone.getChildAt(0), phone.getChildAt(2)};
        for (int i = 0; i < tools.length; i++) {
            tools[i].performClick();
            assertTrue(box.isFinishing());
            shadowOf(launcher).receiveResult(open, shadowOf(box).getResultCode(), shadowOf(box).getResultIntent());
            Intent next = shadowOf(launcher).getNextStartedActivity();
            assertTrue(opened[i] == null ? next == null : next.getComponent().getClassName().endsWith(opened[i]));
        }
        phone.getChildAt(1).performClick();
        shadowOf(launcher).receiveResult(open, Activity.RESULT_OK, shadowOf(box).getResultIntent());
        assertEquals("services.ControlCenterService", shadowOf(launcher).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void sectionsFollowTheListsUntilTheScreenCloses() {
        ActivityController<ToolboxActivity> controller = Robolectric.buildActivity(ToolboxActivity.class).setup();
        ViewGroup content = controller.get().binding.contentLayout;
        int base = content.getChildCount();
        ToolboxActivity.themeItems.add(new ThemeItem());
        ToolboxActivity.wallpaperItems.add(new WallpaperItem());
        RuntimeEnvironment.getApplication().sendBroadcast(CHANGE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(base + 2, content.getChildCount());
        ToolboxThemeView themes = (ToolboxThemeView) content.getChildAt(base);
        ToolboxActivity.themeItems.clear();
        RuntimeEnvironment.getApplication().sendBroadcast(CHANGE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, themes.themeList.size());
        controller.destroy();
        assertTrue(ToolboxActivity.wallpaperItems.isEmpty());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(CHANGE));
    }

    @Test
    public void pickedThemeIsReturnedAndTheScreenCloses() {
        ThemeItem theme = new ThemeItem();
        theme.theme = "com.example.theme.dark";
        theme.name = "Dark";
        ToolboxActivity.themeItems.add(theme);
        ToolboxActivity box = Robolectric.buildActivity(ToolboxActivity.class).setup().get();
        View item = ((RecyclerView) box.findViewById(R.id.toolbox_list)).getChildAt(0);
        assertEquals("Dark", ((TextView) item.findViewById(R.id.toolbox_preview_name)).getText());
        item.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(box).getResultCode());
        assertEquals(theme.theme, shadowOf(box).getResultIntent().getStringExtra("theme_item"));
        assertTrue(box.isFinishing());
    }
}
