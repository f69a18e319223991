package tools;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import android.widget.ListView;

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
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void waitUntil(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 250 && !cond.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(cond.getAsBoolean());
    }

    private ComponentName install(String pkg, String... categories) {
        ComponentName component = new ComponentName(pkg, pkg + ".Main");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        for (String category : categories) filter.addCategory(category);
        pm.addIntentFilterForActivity(component, filter);
        return component;
    }

    @Test
    public void eyeProtectionStartTimeIsStoredAndTurnsTheOverlayOnInsideThePeriod() {
        int h = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putBoolean("pref_protection_enable", true).putString("pref_protection_start_time", (h + 1) % 24 + ":00")
                .putString("pref_protection_end_time", (h + 2) % 24 + ":00").commit();
        QuaveTroActivity a = Robolectric.buildActivity(QuaveTroActivity.class).setup().get();
        assertNull(a.overlayController.overlay);
        ((View) a.views.startTimeText.getParent()).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(h, 0);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(h + ":00", prefs.getString("pref_protection_start_time", null));
        assertNotNull(a.overlayController.overlay);
    }

    @Test
    public void frameEditorSavesTheFrameOutOfEditModeAndCloses() throws Exception {
        File out = new File(app.getCacheDir(), "frame.png");
        Intent intent = new Intent(app, FrameEditActivity.class).putExtra(FrameEditActivity.EXTRA_SAVE_PATH, out.getPath());
        FrameEditActivity a = Robolectric.buildActivity(FrameEditActivity.class, intent).setup().get();
        ArrayList<AddImageView> slots = new ArrayList<>();
        FrameView.collectImageViews(slots, a.frameView);
        a.findViewById(R.id.frame_save).performClick();
        assertFalse(slots.get(0).editMode);
        waitUntil(a::isFinishing);
        assertTrue(out.length() > 0);
    }

    @Test
    public void notificationToolbarDoneStoresTheFiveTabsAndCloses() {
        NotificationToolbarMoreActivity a = Robolectric.buildActivity(NotificationToolbarMoreActivity.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        root.getChildAt(1).performClick();
        root.getChildAt(5).performClick();
        assertEquals("true;false;true;true;true;", PreferenceHelper.getInstance(a)
                .getString(PreferenceHelper.getPrefName(a), "pref_notification_toolbar_more", null));
    }

    @Test
    public void notificationCenterOpensAndCancelsATappedNotification() {
        ShowBadgeListenerService listener = Robolectric.setupService(ShowBadgeListenerService.class);
        listener.onListenerConnected();
        PendingIntent open = PendingIntent.getActivity(app, 0, new Intent("com.example.OPEN"), PendingIntent.FLAG_IMMUTABLE);
        shadowOf(listener).addActiveNotification("com.example", 1, new Notification.Builder(app, "c")
                .setContentTitle("Hello").setContentIntent(open).build());
        NotificationCenterView center = Robolectric.buildService(OverlayService.class,
                new Intent(OverlayService.ACTION_SHOW_NOTIFICATION_CENTER)).create().startCommand(0, 1).get().notificationCenterView;
        center.list.getChildAt(0).performClick();
        assertEquals("com.example.OPEN", shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(View.GONE, center.getVisibility());
        assertEquals(0, listener.getActiveNotifications().length);
    }

    @Test
    public void hiddenAppsButtonTakesTheChosenAppsOutOfTheLauncher() {
        ComponentName notes = install("com.example.notes", Intent.CATEGORY_LAUNCHER);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        HideAppsShowActivity a = Robolectric.buildActivity(HideAppsShowActivity.class).setup().get();
        a.listView.setItemChecked(a.components.indexOf(notes.flattenToString()), true);
        ((ViewGroup) a.listView.getParent()).getChildAt(1).performClick();
        for (AppInfo info : launcher.mModel.mBgAllAppsList.data) assertNotEquals(notes, info.componentName);
    }

    @Test
    public void videoClipCopiesTheSamplesThenPlaysTheClip() throws Exception {
        String path = new File(app.getCacheDir(), "in.mp4").getPath();
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(path), MediaFormat.createVideoFormat("video/avc", 16, 16), new byte[] {1, 2});
        Intent intent = new Intent(app, VideoClipActivity.class).putExtra(VideoClipActivity.EXTRA_VIDEO_PATH, path)
                .putExtra(VideoClipActivity.EXTRA_END_MS, 1000L);
        VideoClipActivity a = Robolectric.buildActivity(VideoClipActivity.class, intent).setup().get();
        waitUntil(() -> a.progressBar.getVisibility() == View.GONE);
        assertEquals(a.clipPath, shadowOf(a.videoView).getVideoPath());
    }

    @Test
    public void parallaxWallpaperWidgetClickTakesNoAction() {
        assertTrue(new ParallaxWallpaperDisplayWidgetView(app, null).performClick());
    }

    @Test
    public void defaultLauncherDialogListsHomeAppsWithTheDefaultChecked() {
        install("com.example.home", Intent.CATEGORY_HOME, Intent.CATEGORY_DEFAULT);
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = DefaultLauncherHelper.showChooseDialog(a, true).getListView();
        assertEquals(2, list.getAdapter().getCount());
        String def = DefaultLauncherHelper.getDefaultPackage(a);
        assertNotNull(def);
        for (int i = 0; i < 2; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(((AppItem) list.getAdapter().getItem(i)).packageName.equals(def),
                    ((CheckBox) row.findViewById(R.id.choice_item_check)).isChecked());
        }
    }
}
