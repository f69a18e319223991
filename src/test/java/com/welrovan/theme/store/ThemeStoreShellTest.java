package com.welrovan.theme.store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.model.creative.launcher.Launcher;
import com.welrovan.theme.store.view.WallpaperFeedView;

import app.prime.IconShape;
import app.prime.PrimeHelper;
import app.ui.ClickListener;
import bean.WallpaperBean;
import prefs.PreferenceHelper;
import rating.RateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreShellTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        PrimeHelper.rateClickCount = 0;
        PrimeHelper.pauseTimeOne = -1L;
    }

    private Activity launcher() {
        return Robolectric.buildActivity(Launcher.class).setup().get();
    }

    @Test
    public void launchTabOpensStoreOnItsTabUnlockMarksPrimeAndLeavingCountsBack() {
        KKStoreTabHostActivity.launchTab("WALLPAPER", app, false, 3);
        ActivityController<KKStoreTabHostActivity> c = Robolectric.buildActivity(KKStoreTabHostActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        KKStoreTabHostActivity a = c.get();
        assertEquals("WALLPAPER", a.tabHost.getCurrentTabTag());
        ((RadioButton) a.findViewById(R.id.tab_rb_mine)).performClick();
        Intent mine = shadowOf(shadowOf(a.tabHost).getSpecByTag("MINE")).getContentAsIntent();
        assertEquals(3, mine.getIntExtra("EXTRA_CURRENT_THEME", 0));
        KKStoreTabHostActivity.sendPrimeUnlockBroadcast(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(KKStoreTabHostActivity.isPrime(app));
        c.pause().stop().destroy();
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("pref_theme_store_back_time", 0));
    }

    @Test
    public void feedClickHeldByRatePromptWhoseRateButtonEndsIt() {
        Activity a = launcher();
        WallpaperFeedView feed = new WallpaperFeedView(a, null);
        new ClickListener(1, feed, new WallpaperBean()).onClick(feed);
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rate_dialog_positive).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        PrimeHelper.pauseTimeOne -= 11000L;
        Robolectric.buildActivity(KKStoreTabHostActivity.class).setup();
        PrimeHelper.rateClickCount = 0;
        assertFalse(PrimeHelper.maybeShowRatePrompt(a));
    }

    @Test
    public void iconShapeIsStoredShapeWhenShapesAreOn() {
        PrimeHelper.saveIconShape(app, "heart");
        assertSame(IconShape.SQUIRCLE, PrimeHelper.getIconShape(app));
        PreferenceHelper.getInstance(app).putBoolean(PreferenceHelper.getDefaultPrefName(app), "use_icon_shape", true);
        assertSame(IconShape.HEART, PrimeHelper.getIconShape(app));
    }

    @Test
    public void confirmDialogOkCallsListener() {
        boolean[] confirmed = {false};
        PrimeHelper.showConfirmDialog(launcher(), () -> confirmed[0] = true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed[0]);
    }
}
