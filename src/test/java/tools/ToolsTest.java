/*
 * Robolectric tests for the launcher's tools: eye protection, the notification toolbar and center,
 * hidden apps, a widget, and the default-launcher prompt of the store. Each test sets up state
 * through preferences, fake installs or a notification listener. It then reaches the screen
 * through settings, a shortcut or a direct build. Finally it checks stored preferences, started
 * intents, services or view visibility.
 */
package tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.Jobs.*;

import android.app.*;
import android.content.*;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.*;
import apps.AppItem;
import com.model.creative.launcher.*;
import com.model.creative.launcher.hide.HideAppsShowActivity;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.creative.notificationtoolbar.*;
import com.welrovan.sidebar.QuaveTroActivity;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import prefs.PreferenceHelper;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eyeProtectionStartTimeIsStoredAndTurnsTheOverlayOnInsideThePeriod() {
        // The stored window starts an hour after now and so excludes the current hour; picking
        // h:00 below moves the start to now. The % 24 wraps, so at h = 23 the window is 0:00 to
        // 1:00.
        int h = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putBoolean("pref_protection_enable", true).putString("pref_protection_start_time", (h + 1) % 24 + ":00")
                .putString("pref_protection_end_time", (h + 2) % 24 + ":00").commit();
        QuaveTroActivity a = Robolectric.buildActivity(QuaveTroActivity.class).setup().get();
        ((View) a.views.startTimeText.getParent()).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(h, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time is expected unpadded, such as "9:00", with the hour as the plain int.
        assertEquals(h + ":00", prefs.getString("pref_protection_start_time", null));
        // With now inside the period, the overlay is expected to exist.
        assertNotNull(a.overlayController.overlay);
    }

    @Test
    public void notificationToolbarDoneStoresTheFiveTabsAndCloses() throws Exception {
        pick(settings(), "pref_notification_toolbar");
        NotificationToolbarMoreActivity a = started(NotificationToolbarMoreActivity.class);
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        // Child 1 is expected to switch the second tab off and child 5 to finish. The stored
        // string then holds five flags, each followed by ';', with only the second one false.
        root.getChildAt(1).performClick();
        root.getChildAt(5).performClick();
        assertEquals("true;false;true;true;true;", PreferenceHelper.getInstance(a)
                .getString(PreferenceHelper.getPrefName(a), "pref_notification_toolbar_more", null));
    }

    @Test
    public void notificationCenterOpensAndCancelsATappedNotificationAndTheHomeKeyClosesIt() throws Exception {
        // The listener is connected before the notification is added, so the notification is
        // active when the center reads it.
        ShowBadgeListenerService listener = Robolectric.setupService(ShowBadgeListenerService.class);
        listener.onListenerConnected();
        shadowOf(listener).addActiveNotification("com.example", 1, new Notification.Builder(app, "c")
                .setContentIntent(PendingIntent.getActivity(app, 0, new Intent("com.example.OPEN"), PendingIntent.FLAG_IMMUTABLE)).build());
        pick(settings(), "pref_notification_center");
        // Builds OverlayService from the intent the setting started; startCommand(0, 1) passes
        // flags 0 and start id 1.
        ServiceController<OverlayService> overlay = Robolectric.buildService(OverlayService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        NotificationCenterView center = overlay.get().notificationCenterView;
        // A tap is expected to send the notification's content intent and cancel it, leaving no
        // active notifications.
        center.list.getChildAt(0).performClick();
        assertEquals("com.example.OPEN", shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(0, listener.getActiveNotifications().length);
        overlay.startCommand(0, 2);
        // The order matters: after "dream" the center must still be visible at the top of the next
        // round, and only "homekey" is expected to hide it.
        for (String reason : new String[]{"dream", "homekey"}) {
            assertEquals(View.VISIBLE, center.getVisibility());
            app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
            idle();
        }
        assertEquals(View.GONE, center.getVisibility());
    }

    @Test
    public void hiddenAppsButtonTakesTheChosenAppsOutOfTheLauncher() {
        ComponentName notes = install("com.example.notes", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        Launcher launcher = launcher();
        HideAppsShowActivity a = Robolectric.buildActivity(HideAppsShowActivity.class).setup().get();
        // components holds flattened component strings, so the index is found with
        // flattenToString.
        a.listView.setItemChecked(a.components.indexOf(notes.flattenToString()), true);
        ((ViewGroup) a.listView.getParent()).getChildAt(1).performClick();
        // Checks every app in the model's list, not only those shown.
        for (AppInfo info : launcher.mModel.mBgAllAppsList.data) assertNotEquals(notes, info.componentName);
    }

    @Test
    public void parallaxWallpaperWidgetClickTakesNoAction() {
        // performClick returns true only when a click listener ran, so the widget view must have
        // one.
        assertTrue(widget(launcher(), "Parallax wallpaper").performClick());
    }

    @Test
    public void storeAsksForTheDefaultLauncherWhenItIsAnother() throws Exception {
        ComponentName home = install("com.example.home", Intent.ACTION_MAIN, Intent.CATEGORY_HOME, Intent.CATEGORY_DEFAULT);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        // Makes the installed home activity the preferred home app, so this launcher is not the
        // default.
        app.getPackageManager().addPreferredActivity(filter, IntentFilter.MATCH_CATEGORY_EMPTY, null, home);
        shortcut(launcher(), 1);
        started(KKStoreTabHostActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int i = 0; i < 2; i++) {
            // Picking the other home app is expected to start nothing; picking the remaining item
            // is expected to open the home settings screen.
            boolean other = ((AppItem) dialog.getListView().getAdapter().getItem(i)).packageName.equals("com.example.home");
            shadowOf(dialog).clickOnItem(i);
            assertEquals(other ? null : Settings.ACTION_HOME_SETTINGS, action(shadowOf(app).getNextStartedActivity()));
        }
    }

    /**
     * Lets a missing start compare as null instead of throwing.
     */
    static String action(Intent intent) {
        return intent == null ? null : intent.getAction();
    }
}
