package com.welrovan.theme.store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.graphics.drawable.InsetDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.model.creative.launcher.ABCPrimeFeaturesPrefActivity;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.util.AppUtil;
import com.welrovan.theme.store.view.WallpaperFeedView;

import java.util.Calendar;

import adapter.ActivityHolder;
import app.prime.IconShape;
import app.prime.PrimeHelper;
import app.ui.ClickListener;
import bean.ThemeBean;
import bean.WallpaperBean;
import prefs.PreferenceHelper;
import rating.RateDialog;
import utils.WallpaperCache;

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
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        PrimeHelper.rateClickCount = 0;
        PrimeHelper.pauseTimeOne = -1L;
    }

    private KKStoreTabHostActivity openStore(Intent intent) {
        return Robolectric.buildActivity(KKStoreTabHostActivity.class, intent).setup().get();
    }

    @Test
    public void launchTabOpensStoreOnItsTabAndLeavingCountsBack() {
        KKStoreTabHostActivity.launchTab("WALLPAPER", app, false, 3);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityController<KKStoreTabHostActivity> c = Robolectric.buildActivity(KKStoreTabHostActivity.class, intent).setup();
        KKStoreTabHostActivity a = c.get();
        assertEquals(R.id.tab_rb_wallpapers, a.radioGroup.getCheckedRadioButtonId());
        assertEquals("WALLPAPER", a.tabHost.getCurrentTabTag());
        assertEquals(app.getString(R.string.theme_wallpaper), a.toolbar.getTitle().toString());
        assertNotNull(((RadioButton) a.findViewById(R.id.tab_rb_mine)).getCompoundDrawables()[1]);
        assertTrue(KKStoreTabHostActivity.storagePath.length() > 0);
        ((RadioButton) a.findViewById(R.id.tab_rb_mine)).performClick();
        assertEquals("MINE", a.tabHost.getCurrentTabTag());
        Intent mine = shadowOf(shadowOf(a.tabHost).getSpecByTag("MINE")).getContentAsIntent();
        assertEquals(MineTabActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(3, mine.getIntExtra("EXTRA_CURRENT_THEME", 0));
        WallpaperCache.cachedWallpapers.add("cached");
        c.pause().stop().destroy();
        assertEquals(2, prefs.getInt("pref_theme_store_back_time", 0));
        assertTrue(WallpaperCache.cachedWallpapers.isEmpty());
    }

    @Test
    public void tabChoiceForNullUnknownAndLastTab() {
        KKStoreTabHostActivity a = openStore(new Intent(app, KKStoreTabHostActivity.class));
        assertEquals("THEME", a.tabHost.getCurrentTabTag());
        assertEquals(app.getString(R.string.theme_theme), a.toolbar.getTitle().toString());
        a = openStore(new Intent(app, KKStoreTabHostActivity.class).putExtra("EXTRA_TAB_STRING", "OTHER"));
        assertEquals(R.id.tab_rb_mine, a.radioGroup.getCheckedRadioButtonId());
        a = openStore(new Intent(app, KKStoreTabHostActivity.class).putExtra("EXTRA_TAB_STRING", "THEME")
                .putExtra("EXTRA_TAB_LAST", true));
        assertEquals("MINE", a.tabHost.getCurrentTabTag());
    }

    @Test
    public void unlockBroadcastMarksPrimeInStoreAndDownloadScreen() {
        assertFalse(AppUtil.isFeatureUnlock(app));
        ActivityController<KKStoreTabHostActivity> store = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup();
        KKStoreTabHostActivity.sendPrimeUnlockBroadcast(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(KKStoreTabHostActivity.isPrime(app));
        store.pause().stop().destroy();
        app.getSharedPreferences("store_pref_file", 0).edit().clear().commit();
        Robolectric.buildActivity(ThemeDownloadActivity.class).setup();
        KKStoreTabHostActivity.sendPrimeUnlockBroadcast(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(KKStoreTabHostActivity.loadPrimeUser(app));
    }

    @Test
    public void storedPrimeValuesDriveRewardPriceAndFeatureScreen() {
        Activity a = Robolectric.buildActivity(Launcher.class).setup().get();
        PrimeHelper.savePrice(a, "prime", "$2");
        assertEquals("$2", PrimeHelper.getPrice(a, "prime"));
        assertEquals("", PrimeHelper.getPrice(a, "other"));
        prefs.edit().putInt("is_reward_video_prime_user", Calendar.getInstance().get(Calendar.DAY_OF_YEAR)).commit();
        assertTrue(PrimeHelper.isRewardVideoPrimeToday(a));
        assertTrue(PrimeHelper.showReward(a));
        assertFalse(PrimeHelper.showReward(a));
        assertTrue(PrimeHelper.openPrimeFeatures(a));
        assertEquals(ABCPrimeFeaturesPrefActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        prefs.edit().putBoolean("prime_random_free", true).commit();
        assertFalse(PrimeHelper.openPrimeFeatures(a));
        prefs.edit().remove("prime_random_free").remove("pref_setting_show_prime_times").commit();
        PrimeHelper.setSubscribed(a, true);
        assertTrue(AppUtil.isPrimeAdRemove(a));
        assertFalse(PrimeHelper.showReward(a));
        assertFalse(PrimeHelper.openPrimeFeatures(a));
        PrimeHelper.setSubscribed(a, false);
        PrimeHelper.markPurchased(a);
        assertTrue(prefs.getBoolean("is_purchased", false));
    }

    @Test
    public void feedClickHeldByRatePromptWhoseRateButtonEndsIt() {
        Activity a = Robolectric.buildActivity(Launcher.class).setup().get();
        WallpaperFeedView feed = new WallpaperFeedView(a, null);
        new ClickListener(1, feed, new WallpaperBean()).onClick(feed);
        RateDialog dialog = (RateDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.ab_rate_dialog_title), dialog.titleView.getText().toString());
        dialog.findViewById(R.id.rate_dialog_positive).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        PrimeHelper.pauseTimeOne -= 11000L;
        openStore(new Intent(app, KKStoreTabHostActivity.class));
        PrimeHelper.rateClickCount = 0;
        assertFalse(PrimeHelper.maybeShowRatePrompt(a));
    }

    @Test
    public void ratePromptEveryFifthCallFiveMinutesApart() {
        Activity a = Robolectric.buildActivity(Launcher.class).setup().get();
        assertTrue(PrimeHelper.maybeShowRatePrompt(a));
        assertFalse(PrimeHelper.maybeShowRatePrompt(a));
        PrimeHelper.rateClickCount = 5;
        assertFalse(PrimeHelper.maybeShowRatePrompt(a));
        PrimeHelper.rateClickCount = 10;
        app.getSharedPreferences("launcher_extra_pre_name", 0).edit()
                .putLong("show_prime_rate_last", System.currentTimeMillis() - 300001L).commit();
        Object shown = ShadowDialog.getLatestDialog();
        new ClickListener(9, new ActivityHolder(a), new ThemeBean()).onClick(null);
        assertNotSame(shown, ShadowDialog.getLatestDialog());
        PrimeHelper.rateClickCount = 0;
        PrimeHelper.setSubscribed(a, true);
        assertFalse(PrimeHelper.maybeShowRatePrompt(a));
    }

    @Test
    public void iconShapeIsStoredShapeWhenShapesAreOn() {
        PrimeHelper.saveIconShape(app, "heart");
        assertSame(IconShape.SQUIRCLE, PrimeHelper.getIconShape(app));
        PreferenceHelper.getInstance(app).putBoolean(PreferenceHelper.getDefaultPrefName(app), "use_icon_shape", true);
        assertSame(IconShape.HEART, PrimeHelper.getIconShape(app));
        RectF bounds = new RectF();
        for (IconShape shape : IconShape.values()) {
            shape.shape.getPath().computeBounds(bounds, true);
            assertTrue(shape.name(), bounds.width() > 40 && bounds.left >= -0.1f && bounds.bottom <= 100.1f);
        }
        assertNull(PrimeHelper.shapeFromName("customize"));
        assertSame(IconShape.DEFAULT, PrimeHelper.shapeFromName(PrimeHelper.shapeToName(IconShape.CLOUD)));
        assertEquals("customize", PrimeHelper.shapeToName(IconShape.IOS_ROUNDSQ));
        assertEquals("none", PrimeHelper.shapeToName(null));
    }

    @Test
    public void confirmDialogOkCallsListener() {
        Activity a = Robolectric.buildActivity(Launcher.class).setup().get();
        boolean[] confirmed = {false};
        PrimeHelper.showConfirmDialog(a, () -> confirmed[0] = true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.action_cancel),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        MaterialShapeDrawable background = (MaterialShapeDrawable) ((InsetDrawable) dialog.getWindow().getDecorView().getBackground()).getDrawable();
        assertEquals((int) (8 * a.getResources().getDisplayMetrics().density), background.getTopLeftCornerResolvedSize(), 0.5f);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed[0]);
    }
}
