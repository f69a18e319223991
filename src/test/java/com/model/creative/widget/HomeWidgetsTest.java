/*
 * Tests the app's own home-screen widgets, each added with the widget() helper. The clock and
 * Wi-Fi switch are saved across a restart and react to broadcasts. The photo frame goes through
 * frame choice, photo pick, crop and frame edit. The free-style grid is first cancelled and then
 * set up with picked apps. The calendar widget reads a recurring event. setUp builds the set-up
 * activity from the launcher's last start-for-result intent, and returns passes that activity's
 * result code back to the launcher and idles, so the launcher completes or drops the pending add.
 */
package com.model.creative.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.Jobs.*;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.CalendarContract;
import android.view.*;
import android.widget.*;
import app.calendar.*;
import com.model.creative.launcher.*;
import com.model.creative.widget.clock.*;
import com.model.creative.widget.freestyle.FreeStyleSettingActivity;
import com.model.creative.widget.rahmen.*;
import com.widgetbox.lib.framewidget.FrameEditActivity;
import java.io.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboCursor;
import picker.RequestCodes;
import toggle.WifiSwitch;

@RunWith(RobolectricTestRunner.class)
public class HomeWidgetsTest {
    final Application app = RuntimeEnvironment.getApplication();

    /** Starts the set-up screen the launcher asked for last. */
    static <T extends Activity> T setUp(Launcher l, Class<T> type) {
        // getNextStartedActivityForResult removes the request from the shadow's queue, so each
        // call consumes one request and fails if the launcher started none.
        return Robolectric.buildActivity(type, shadowOf(l).getNextStartedActivityForResult().intent).setup().get();
    }

    static void returns(Launcher l, Activity setUp) {
        // The result data is null, so only the set-up activity's result code reaches the launcher.
        shadowOf(l).receiveResult(setUp.getIntent(), shadowOf(setUp).getResultCode(), null);
        idle();
    }

    @Test
    public void clockAndWifiSwitchShareAPageAndComeBackAfterARestart() {
        Launcher l = launcher();
        widget(l, "Clock");
        widget(l, "Wi-Fi");
        // Finishing and calling launcher() again loads the items back from storage, which shows
        // that both were saved.
        l.finish();
        ViewGroup page = launcher().mWorkspace.getScreen(0);
        idle();
        ClockView clock = (ClockView) page.getChildAt(0);
        WifiSwitch wifi = (WifiSwitch) page.getChildAt(1);
        // The switch is expected at cellX 2 on the same page as the clock.
        assertEquals(2, ((ItemInfo) wifi.getTag()).cellX);
        // Zeroing time lets the later assertion prove that the time-changed broadcast refreshed
        // it.
        clock.time = 0;
        // Wi-Fi is enabled through the switch's own manager before the state broadcast, so the
        // switch should then read as checked.
        wifi.wifiManager.setWifiEnabled(true);
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        idle();
        assertTrue(clock.time > 0);
        assertTrue(wifi.isChecked());
        clock.performClick();
        ClockSettingActivity s = started(ClockSettingActivity.class);
        ViewGroup content = (ViewGroup) ((ViewGroup) s.findViewById(android.R.id.content)).getChildAt(0);
        ((RadioGroup) content.getChildAt(1)).check(2);
        content.getChildAt(2).performClick();
        assertEquals(1, clock.themeIndex());
    }

    @Test
    public void photoFrameShowsThePickedPhotoCroppedThenInItsEditedFrame() throws Exception {
        Launcher l = launcher();
        widget(l, "Photo frame");
        SelectRahmenActivity select = setUp(l, SelectRahmenActivity.class);
        GridView grid = (GridView) ((ViewGroup) select.findViewById(android.R.id.content)).getChildAt(0);
        // Picks the second frame in the grid.
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        returns(l, select);
        RequestCodes frame = (RequestCodes) l.mWorkspace.getScreen(0).getChildAt(0);
        // Once the frame is placed, the widget opens the photo picker by itself.
        SelectPhotoHideActivity photo = started(SelectPhotoHideActivity.class);
        File png = new File(app.getCacheDir(), "p.png");
        // A 40 by 20 PNG in the cache dir is the photo that gets picked; the result sends it as
        // ClipData.
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri(null, Uri.fromFile(png)));
        // Answers the picker's next started activity with the photo's file uri.
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivity(), Activity.RESULT_OK, picked);
        CropPhotoActivity crop = started(CropPhotoActivity.class);
        ((ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        idle();
        // After the crop screen's second child is clicked, the frame's drawable is 20 pixels wide,
        // the shorter side of the 40 by 20 photo.
        assertEquals(20, frame.getDrawable().getIntrinsicWidth());
        FrameEditActivity edit = started(FrameEditActivity.class);
        edit.findViewById(R.id.frame_save).performClick();
        idleUntil(edit::isFinishing);
        // Once save finishes the editor, the frame's drawable should be as wide as the save area.
        assertEquals(edit.findViewById(R.id.frame_save_area).getWidth(), frame.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void freeStyleGridAddsNothingWhenItsSetUpIsCancelledElseShowsThePickedApps() {
        ComponentName a = install("a.pkg", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        ComponentName b = install("b.pkg", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        Launcher l = launcher();
        ViewGroup page = l.mWorkspace.getScreen(0);
        widget(l, "Free style");
        FreeStyleSettingActivity s = setUp(l, FreeStyleSettingActivity.class);
        s.findViewById(R.id.tv_cancel).performClick();
        returns(l, s);
        // A cancelled set-up must leave the page empty.
        assertEquals(0, page.getChildCount());
        widget(l, "Free style");
        s = setUp(l, FreeStyleSettingActivity.class);
        // The row bar starts at progress 2.
        assertEquals(2, ((SeekBar) s.findViewById(R.id.bar_row)).getProgress());
        s.shapeView.getChildAt(3).performClick();
        // The fourth shape child opens an app picker for a result; the reply lists b before a, the
        // reverse of install order.
        shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_selected", new ArrayList<>(Arrays.asList(b, a))));
        s.findViewById(R.id.tv_save).performClick();
        returns(l, s);
        ViewGroup grid = (ViewGroup) page.getChildAt(0);
        // The grid keeps the picked order: view id 0 holds b and id 1 holds a.
        assertEquals(b, grid.findViewById(0).getTag());
        assertEquals(a, grid.findViewById(1).getTag());
    }

    @Test
    public void calendarShowsTheTimesOfARecurringEventOfHoursAndMinutes() throws Exception {
        // Without this permission the widget cannot query the calendar provider.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        Calendar noon = Calendar.getInstance();
        // The event starts at noon yesterday and repeats daily.
        noon.add(Calendar.DAY_OF_MONTH, -1);
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 0);
        RoboCursor events = new RoboCursor();
        events.setColumnNames(Arrays.asList("title", "calendar_color", "dtstart", "dtend", "rrule", "duration"));
        // One event row with no colour, dtend 0, a daily rule and an ISO 8601 duration of 1 hour
        // 40 minutes.
        events.setResults(new Object[][] {{"Run", null, noon.getTimeInMillis(), 0L, "FREQ=DAILY", "PT1H40M"}});
        shadowOf(app.getContentResolver()).setCursor(CalendarContract.Events.CONTENT_URI, events);
        CalendarWidgetView calendar = (CalendarWidgetView) widget(launcher(), "Calendar");
        // Making the view visible starts the widget's event load.
        calendar.dispatchWindowVisibilityChanged(View.VISIBLE);
        idleUntil(() -> !calendar.events.isEmpty());
        // Because dtend is 0, the end time comes from 12:00 plus PT1H40M, which gives 13:40.
        assertEquals("12:00 - 13:40", ((CalendarEvent) calendar.events.get(0)).time);
    }
}
