/*
 * Tests launcher overlays and settings in Robolectric. Covers the toolbox actions for hiding apps,
 * the control center and tidying icons, icon edit routing, the ripple target, and the settings
 * screen's theme icon and rate dialog. tool drives the toolbox by answering the activity started
 * by startToolbox with a "toolbox_key" result, then idling. Overlay results are read from the
 * overlay layer, the latest AlertDialog, started intents and stored preferences.
 */
package com.model.creative.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.Jobs.*;

import android.app.*;
import android.content.*;
import android.view.ViewGroup;
import android.widget.*;
import androidx.preference.PreferenceFragmentCompat;
import controlcenter.ControlCenterBinder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;
import prefs.PreferenceHelper;
import testing.Jobs;
import services.ControlCenterService;

@RunWith(RobolectricTestRunner.class)
public class LauncherOverlayTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Replies RESULT_OK with key to the activity that startToolbox started, then idles so the
     * launcher acts on it.
     */
    static void tool(Launcher l, String key) {
        l.startToolbox();
        shadowOf(l).receiveResult(shadowOf(l).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("toolbox_key", key));
        idle();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void hideApps(Launcher l) {
        tool(l, "hide_app");
        // The hide-app action starts another activity, which is answered with RESULT_OK and no
        // data.
        shadowOf(l).receiveResult(shadowOf(l).getNextStartedActivity(), Activity.RESULT_OK, null);
    }

    @Test
    public void hideNoticeOverBlurStopsWhenTicked() {
        Launcher l = launcher();
        hideApps(l);
        ((CheckBox) l.hideAppNotice.findViewById(R.id.hide_app_notice_check)).setChecked(true);
        l.hideAppNotice.findViewById(R.id.hide_app_notice_close).performClick();
        idle();
        hideApps(l);
        assertEquals(0, Launcher.getOverlayLayer(l).getChildCount());
    }

    @Test
    public void guideEnablesControlCenterWhichStartsThroughBinding() {
        Launcher l = launcher();
        // Binding to ControlCenterService then returns this binder, which wraps a real service
        // instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ControlCenterService.class),
                new ControlCenterBinder(Robolectric.setupService(ControlCenterService.class)));
        tool(l, "control_center");
        // Throws away the service start made when the guide opens. The start checked below must
        // come from the enable click.
        shadowOf(app).getNextStartedService();
        Launcher.getOverlayLayer(l).getChildAt(1).findViewById(R.id.center_setting_enable).performClick();
        idle();
        assertEquals(ControlCenterService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void tidyDialogStoresWithRarely() {
        Launcher l = launcher();
        tool(l, "tidy_icons");
        // Clicking the dialog's custom view must store "tidy_icon_with_rarely" as true.
        shadowOf(dialog()).getView().performClick();
        assertTrue(PreferenceHelper.getInstance(app).getBoolean(PreferenceHelper.getPrefsName(app), "tidy_icon_with_rarely", false));
        ItemInfo icon = new ItemInfo();
        icon.cellX = 3;
        icon.cellY = 2;
        icon.screenId = 0;
        // An icon placed at (3,2) on screen 0. The positive button must move it to (0,0), which
        // the zero sum shows.
        l.addInScreen(new android.view.View(l), icon);
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, icon.cellX + icon.cellY);
    }

    @Test
    public void iconEditOpensPickerForOtherApps() {
        Launcher l = launcher();
        // Another package's icon opens the icon picker activity, while the launcher's own package
        // asks for content with ACTION_GET_CONTENT.
        new EditItemInfo(l).changeIcon("a.b", "AB");
        assertEquals("com.welrovan.editlib.ChangeIconSelectActivity", shadowOf(l).getNextStartedActivityForResult().intent.getComponent().getClassName());
        new EditItemInfo(l).changeIcon("com.model.creative.launcher", "Launcher");
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(l).getNextStartedActivity().getAction());
    }

    @Test
    public void rippleOpensCalendar() {
        // The second child of the search drop target bar must start an activity with type
        // "time/epoch".
        launcher().mSearchDropTargetBar.getChildAt(1).performClick();
        idle();
        assertEquals("time/epoch", shadowOf(app).getNextStartedActivity().getType());
    }

    /**
     * Opens the launcher settings through testing.Jobs and idles so the fragment is committed.
     * Returns the fragment at android.R.id.content.
     */
    static PreferenceFragmentCompat settings() throws Exception {
        LauncherSetting s = Jobs.settings();
        idle();
        return (PreferenceFragmentCompat) s.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * The first child of the widget frame in the first list row, where the theme preview image is
     * expected.
     */
    static ImageView themeIcon(PreferenceFragmentCompat f) {
        return (ImageView) ((ViewGroup) f.getListView().getChildAt(0).findViewById(android.R.id.widget_frame)).getChildAt(0);
    }

    @Test
    public void settingsShowThemeIconAndRate() throws Exception {
        assertNotNull(themeIcon(settings()).getDrawable());
        // When the stored theme package is not installed, the icon must have no drawable.
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_theme_package_name", "gone.theme").commit();
        PreferenceFragmentCompat f = settings();
        assertNull(themeIcon(f).getDrawable());
        f.findPreference("pref_rate").performClick();
        // Accepting the rate dialog must open the market details page for this package.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
    }
}
