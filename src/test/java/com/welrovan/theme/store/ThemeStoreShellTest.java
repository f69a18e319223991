/*
 * Robolectric tests for the theme store shell and the PrimeHelper calls it relies on. Each test
 * drives a real screen or dialog and then checks the intent, preference, static field or callback
 * that results. The store is reached either through launchTab or through the helpers in Jobs.
 * setUp resets two static PrimeHelper fields before each test so that no test depends on values
 * another one left behind.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.Jobs.*;

import android.app.*;
import android.content.*;
import android.preference.PreferenceManager;
import android.widget.RadioButton;
import androidx.appcompat.app.AlertDialog;
import app.prime.*;
import app.ui.ClickListener;
import bean.WallpaperBean;
import com.welrovan.theme.store.view.WallpaperFeedView;
import prefs.PreferenceHelper;
import rating.RateDialog;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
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

    @Test
    public void launchTabOpensStoreOnItsTabUnlockMarksPrimeAndLeavingCountsBack() {
        // The activity is then built from the very intent that launchTab started, so the tag and
        // the 3 reach it as extras.
        KKStoreTabHostActivity.launchTab("WALLPAPER", app, false, 3);
        ActivityController<KKStoreTabHostActivity> c = Robolectric.buildActivity(KKStoreTabHostActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        KKStoreTabHostActivity a = c.get();
        assertEquals("WALLPAPER", a.tabHost.getCurrentTabTag());
        ((RadioButton) a.findViewById(R.id.tab_rb_mine)).performClick();
        // Reads the MINE tab's content intent from the tab spec through shadows rather than from a
        // running child activity; the 3 passed to launchTab is expected to surface there as
        // EXTRA_CURRENT_THEME.
        assertEquals(3, shadowOf(shadowOf(a.tabHost).getSpecByTag("MINE")).getContentAsIntent().getIntExtra("EXTRA_CURRENT_THEME", 0));
        KKStoreTabHostActivity.sendPrimeUnlockBroadcast(app);
        // Runs the main looper so the broadcast is delivered before isPrime is read.
        idle();
        assertTrue(KKStoreTabHostActivity.isPrime(app));
        c.pause().stop().destroy();
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("pref_theme_store_back_time", 0));
    }

    @Test
    public void feedClickHeldByRatePromptWhoseRateButtonEndsIt() {
        Activity a = launcher();
        WallpaperFeedView feed = new WallpaperFeedView(a, null);
        // A click on a feed item is expected to raise a RateDialog instead of going on at once.
        new ClickListener(1, feed, new WallpaperBean()).onClick(feed);
        ((RateDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.rate_dialog_positive).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        // Moves the stored pause time 11 seconds (11000 ms) into the past before the store is set
        // up again. After that, maybeShowRatePrompt is expected to return false even with the
        // click count back at zero.
        PrimeHelper.pauseTimeOne -= 11000L;
        Robolectric.buildActivity(KKStoreTabHostActivity.class).setup();
        PrimeHelper.rateClickCount = 0;
        assertFalse(PrimeHelper.maybeShowRatePrompt(a));
    }

    @Test
    public void iconShapeIsStoredShapeWhenShapesAreOn() {
        PrimeHelper.saveIconShape(app, "heart");
        // Saving a shape alone is expected to keep SQUIRCLE until use_icon_shape is true in the
        // default preference file.
        assertSame(IconShape.SQUIRCLE, PrimeHelper.getIconShape(app));
        PreferenceHelper.getInstance(app).putBoolean(PreferenceHelper.getDefaultPrefName(app), "use_icon_shape", true);
        assertSame(IconShape.HEART, PrimeHelper.getIconShape(app));
    }

    @Test
    public void confirmDialogOkCallsListener() {
        // A one-element array, because the lambda may capture only effectively final locals but
        // may still write into an array it captures.
        boolean[] confirmed = {false};
        PrimeHelper.showConfirmDialog(launcher(), () -> confirmed[0] = true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets whatever the button click posted to the main looper run before the flag is read.
        idle();
        assertTrue(confirmed[0]);
    }
}
