package tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaFormat;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import app.ui.choice.ChoiceListAdapter;
import apps.AppItem;
import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.R;
import com.model.creative.launcher.hide.HideAppsShowActivity;
import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;
import com.model.creative.notificationtoolbar.NotificationCenterView;
import com.model.creative.notificationtoolbar.NotificationToolbarMoreActivity;
import com.model.creative.notificationtoolbar.OverlayService;
import com.model.creative.widget.ParallaxWallpaperDisplayWidgetView;
import com.videoclip.VideoClipActivity;
import com.welrovan.sidebar.QuaveTroActivity;
import com.widgetbox.lib.framewidget.AddImageView;
import com.widgetbox.lib.framewidget.FrameEditActivity;
import defaults.DefaultLauncherHelper;
import frame.FrameView;
import prefs.PreferenceHelper;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the main looper until the background work has met cond. */
    private static void waitUntil(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 250 && !cond.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(cond.getAsBoolean());
    }

    /** Installs an app whose main activity has the given categories. */
    private ComponentName install(String pkg, String... categories) throws Exception {
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        for (String category : categories) {
            filter.addCategory(category);
        }
        pm.addIntentFilterForActivity(component, filter);
        return component;
    }

    @Test
    public void eyeProtectionStartTimeIsStoredAndTurnsTheOverlayOnInsideThePeriod() {
        Calendar now = Calendar.getInstance();
        int h = now.get(Calendar.HOUR_OF_DAY), m = now.get(Calendar.MINUTE);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putBoolean("pref_protection_enable", true).putString("pref_protection_start_time", (h + 1) % 24 + ":00")
                .putString("pref_protection_end_time", (h + 2) % 24 + ":00").commit();
        QuaveTroActivity a = Robolectric.buildActivity(QuaveTroActivity.class).setup().get();
        assertNull(a.overlayController.overlay);
        ((View) a.views.startTimeText.getParent()).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(h, m);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        String time = h + (m < 10 ? ":0" : ":") + m;
        assertEquals(time, a.views.startTimeText.getText().toString());
        assertEquals(time, prefs.getString("pref_protection_start_time", null));
        assertNotNull(a.overlayController.overlay);
    }

    @Test
    public void frameEditorSavesTheFrameOutOfEditModeAndCloses() throws Exception {
        FrameEditActivity noPath = Robolectric.buildActivity(FrameEditActivity.class).setup().get();
        noPath.findViewById(R.id.frame_save).performClick();
        assertEquals(View.GONE, noPath.binding.progress.getVisibility());

        File out = new File(app.getCacheDir(), "frame.png");
        Intent intent = new Intent(app, FrameEditActivity.class).putExtra(FrameEditActivity.EXTRA_SAVE_PATH, out.getPath());
        FrameEditActivity a = Robolectric.buildActivity(FrameEditActivity.class, intent).setup().get();
        ArrayList<AddImageView> slots = new ArrayList<>();
        FrameView.collectImageViews(slots, a.frameView);
        assertTrue(slots.get(0).editMode);
        a.findViewById(R.id.frame_save).performClick();
        assertEquals("Saving", a.binding.progressText.getText().toString());
        assertFalse(slots.get(0).editMode);
        waitUntil(a::isFinishing);
        assertEquals(View.GONE, a.binding.progress.getVisibility());
        assertTrue(out.length() > 0);
        assertEquals(out.getPath(), shadowOf(a).getResultIntent().getStringExtra(FrameEditActivity.EXTRA_SAVE_PATH));
    }

    @Test
    public void notificationToolbarDoneStoresTheFiveTabsAndCloses() {
        NotificationToolbarMoreActivity a = Robolectric.buildActivity(NotificationToolbarMoreActivity.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(1).performClick();
        root.getChildAt(5).performClick();
        assertEquals("true;false;true;true;true;", PreferenceHelper.getInstance(a)
                .getString(PreferenceHelper.getPrefName(a), "pref_notification_toolbar_more", null));
        assertTrue(a.isFinishing());
    }

    @Test
    public void notificationCenterOpensAndCancelsATappedNotificationAndClosesOnHomeKey() {
        ShowBadgeListenerService listener = Robolectric.setupService(ShowBadgeListenerService.class);
        listener.onListenerConnected();
        PendingIntent open = PendingIntent.getActivity(app, 0, new Intent("com.example.OPEN"), PendingIntent.FLAG_IMMUTABLE);
        shadowOf(listener).addActiveNotification("com.example", 1, new Notification.Builder(app, "c")
                .setContentTitle("Hello").setContentIntent(open).build());
        OverlayService service = Robolectric.buildService(OverlayService.class,
                new Intent(OverlayService.ACTION_SHOW_NOTIFICATION_CENTER)).create().startCommand(0, 1).get();
        NotificationCenterView center = service.notificationCenterView;
        assertEquals(View.VISIBLE, center.getVisibility());
        TextView row = (TextView) center.list.getChildAt(0);
        assertEquals("Hello", row.getText().toString());
        row.performClick();
        assertEquals("com.example.OPEN", shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(View.GONE, center.getVisibility());
        assertEquals(0, listener.getActiveNotifications().length);

        center.setShowing(true);
        service.controlCenterPanel.setShowing(true);
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, center.getVisibility());
        assertEquals(View.GONE, service.controlCenterPanel.getVisibility());
    }

    @Test
    public void hiddenAppsButtonStoresTheChosenAppsAndReturns() throws Exception {
        ComponentName notes = install("com.example.notes", Intent.CATEGORY_LAUNCHER);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HideAppsShowActivity a = Robolectric.buildActivity(HideAppsShowActivity.class).setup().get();
        a.listView.setItemChecked(a.components.indexOf(notes.flattenToString()), true);
        ((ViewGroup) a.listView.getParent()).getChildAt(1).performClick();
        for (AppInfo info : launcher.mModel.mBgAllAppsList.data) assertNotEquals(notes, info.componentName);
        assertEquals(notes.flattenToString() + ";", PreferenceHelper.getInstance(a)
                .getString(PreferenceHelper.getPrefName(a), HideAppsShowActivity.PREF_HIDE_APPS, null));
        assertTrue(a.isFinishing());
    }

    @Test
    public void videoClipReportsAFailedClipAndBackReturns() throws Exception {
        Intent intent = new Intent(app, VideoClipActivity.class).putExtra(VideoClipActivity.EXTRA_VIDEO_PATH, "/missing.mp4");
        VideoClipActivity a = Robolectric.buildActivity(VideoClipActivity.class, intent).setup().get();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.video_clip_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.progressBar.getVisibility());
        ((ViewGroup) a.progressBar.getParent()).getChildAt(0).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void videoClipCopiesTheSamplesWithProgressThenPlaysTheClip() throws Exception {
        String path = new File(app.getCacheDir(), "in.mp4").getPath();
        MediaFormat format = MediaFormat.createVideoFormat("video/avc", 16, 16);
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), format, new byte[] {1, 2, 3, 4});
        Intent intent = new Intent(app, VideoClipActivity.class).putExtra(VideoClipActivity.EXTRA_VIDEO_PATH, path)
                .putExtra(VideoClipActivity.EXTRA_END_MS, 1000L);
        VideoClipActivity a = Robolectric.buildActivity(VideoClipActivity.class, intent).setup().get();
        waitUntil(() -> a.progressBar.getVisibility() == View.GONE);
        assertEquals("0%", a.progressText.getText().toString());
        assertEquals(a.clipPath, shadowOf(a.videoView).getVideoPath());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void parallaxWallpaperWidgetClickTakesNoAction() {
        assertTrue(new ParallaxWallpaperDisplayWidgetView(app, null).performClick());
    }

    @Test
    public void defaultLauncherDialogListsHomeAppsWithTheDefaultChecked() throws Exception {
        install("com.example.home", Intent.CATEGORY_HOME, Intent.CATEGORY_DEFAULT);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = DefaultLauncherHelper.showChooseDialog(a, true);
        ChoiceListAdapter adapter = (ChoiceListAdapter) dialog.getListView().getAdapter();
        assertEquals(2, adapter.getCount());
        String def = DefaultLauncherHelper.getDefaultPackage(a);
        assertNotNull(def);
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, dialog.getListView());
            TextView title = row.findViewById(R.id.choice_item_title);
            assertEquals(((AppItem) adapter.getItem(i)).label, title.getText());
            assertEquals(-1, title.getCurrentTextColor());
            assertEquals(((AppItem) adapter.getItem(i)).packageName.equals(def),
                    ((CheckBox) row.findViewById(R.id.choice_item_check)).isChecked());
        }
    }
}
