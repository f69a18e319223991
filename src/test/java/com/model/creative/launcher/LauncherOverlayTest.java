package com.model.creative.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import androidx.preference.PreferenceFragmentCompat;
import com.example.search.view.RippleView;
import com.model.creative.launcher.blur.LauncherRootBlurView;
import controlcenter.ControlCenterBinder;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import prefs.PreferenceHelper;
import services.ControlCenterService;

@RunWith(RobolectricTestRunner.class)
public class LauncherOverlayTest {
    final Application app = RuntimeEnvironment.getApplication();

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static Launcher start() {
        Launcher l = Robolectric.buildActivity(Launcher.class).setup().get();
        idle();
        return l;
    }

    /** Picks a tool in the toolbox; the launcher gets its key back. */
    static void tool(Launcher l, String key) {
        l.startToolbox();
        shadowOf(l).receiveResult(shadowOf(l).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("toolbox_key", key));
        idle();
    }

    boolean pref(String key) {
        return PreferenceHelper.getInstance(app).getBoolean(PreferenceHelper.getPrefsName(app), key, true);
    }

    @Test
    public void hideNoticeOverBlurStopsWhenTicked() {
        Launcher l = start();
        ViewGroup overlay = Launcher.getOverlayLayer(l);
        for (int i = 0; i < 2; i++) {
            tool(l, "hide_app");
            shadowOf(l).receiveResult(shadowOf(l).getNextStartedActivity(), Activity.RESULT_OK, null);
            if (i == 1) break;
            assertTrue(((LauncherRootBlurView) overlay.getChildAt(0)).getBackground() instanceof BitmapDrawable);
            assertSame(l.hideAppNotice, overlay.getChildAt(1));
            ((CheckBox) l.hideAppNotice.findViewById(R.id.hide_app_notice_check)).setChecked(true);
            l.hideAppNotice.findViewById(R.id.hide_app_notice_close).performClick();
            assertNull(l.hideAppNotice);
            assertFalse(pref("is_show_hide_app_notice"));
            idle();
        }
        assertEquals(0, overlay.getChildCount());
    }

    @Test
    public void guideEnablesControlCenterWhichStartsThroughBinding() {
        Launcher l = start();
        ControlCenterService service = Robolectric.setupService(ControlCenterService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ControlCenterService.class),
                new ControlCenterBinder(service));
        tool(l, "control_center");
        shadowOf(app).getNextStartedService();
        ViewGroup overlay = Launcher.getOverlayLayer(l);
        CenterSettingGuide guide = (CenterSettingGuide) overlay.getChildAt(1);
        guide.findViewById(R.id.center_setting_enable).performClick();
        idle();
        assertTrue(pref(Launcher.PREF_CONTROL_CENTER));
        assertEquals(0, overlay.getChildCount());
        assertEquals(ControlCenterService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
    }

    @Test
    public void tidyDialogStoresWithRarely() {
        Launcher l = start();
        tool(l, "tidy_icons");
        CheckBox box = (CheckBox) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        box.performClick();
        assertTrue(box.isChecked() && pref("tidy_icon_with_rarely"));
        ItemInfo icon = new ItemInfo();
        icon.cellX = 3;
        icon.cellY = 2;
        icon.screenId = 0;
        l.addInScreen(new android.view.View(l), icon);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, icon.cellX + icon.cellY);
    }

    @Test
    public void iconEditOpensPickerForOtherApps() {
        Launcher l = start();
        new EditItemInfo(l).changeIcon("a.b", "AB");
        Intent picker = shadowOf(l).getNextStartedActivityForResult().intent;
        assertEquals("com.welrovan.editlib.ChangeIconSelectActivity", picker.getComponent().getClassName());
        assertEquals("AB", picker.getStringExtra("app_name"));
        new EditItemInfo(l).changeIcon("com.model.creative.launcher", "Launcher");
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(l).getNextStartedActivity().getAction());
    }

    @Test
    public void rippleOpensCalendar() {
        Launcher l = start();
        ((RippleView) l.mSearchDropTargetBar.getChildAt(1)).performClick();
        idle();
        assertEquals("time/epoch", shadowOf(app).getNextStartedActivity().getType());
    }

    static PreferenceFragmentCompat settings() {
        LauncherSetting s = Robolectric.buildActivity(LauncherSetting.class).setup().get();
        idle();
        return (PreferenceFragmentCompat) s.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void settingsShowThemeIconAndRate() {
        ViewGroup frame = settings().getListView().getChildAt(0).findViewById(android.R.id.widget_frame);
        assertNotNull(((ImageView) frame.getChildAt(0)).getDrawable());
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("pref_theme_package_name", "gone.theme").commit();
        PreferenceFragmentCompat f = settings();
        frame = f.getListView().getChildAt(0).findViewById(android.R.id.widget_frame);
        assertNull(((ImageView) frame.getChildAt(0)).getDrawable());
        f.findPreference("pref_rate").performClick();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(rate.isShowing());
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
    }
}
