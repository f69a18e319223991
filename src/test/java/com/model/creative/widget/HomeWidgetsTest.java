package com.model.creative.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.Jobs.*;

import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import com.model.creative.launcher.*;
import com.model.creative.widget.clock.*;
import com.model.creative.widget.freestyle.FreeStyleSettingActivity;
import com.model.creative.widget.freestyle.util.FreeStyleAppInfo;
import com.model.creative.widget.rahmen.*;
import java.io.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import picker.RequestCodes;
import storage.DateUtils;
import toggle.WifiSwitch;

@RunWith(RobolectricTestRunner.class)
public class HomeWidgetsTest {
    final Application app = RuntimeEnvironment.getApplication();
    final SharedPreferences prefs = app.getSharedPreferences("free_style_share_pre", 4);

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void host(View view) {
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        idle();
    }

    @Test
    public void freeStyleSettingsRestorePickAndSave() {
        ComponentName a = install("a.pkg", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        ComponentName b = install("b.pkg", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        Launcher l = launcher();
        ArrayList<FreeStyleAppInfo> saved = new ArrayList<>();
        saved.add(new FreeStyleAppInfo(new ComponentName("gone", "gone.Main"), 0));
        saved.add(new FreeStyleAppInfo(a, 2));
        DateUtils.saveApps(app, 7, saved);
        prefs.edit().putInt("7free_style_switch_pattern", 102).putInt("7free_style_apps_count", 14).commit();
        FreeStyleSettingActivity.startForWidget(l, 7);
        FreeStyleSettingActivity s = started(FreeStyleSettingActivity.class);
        assertEquals(a, s.shapeView.findViewById(2).getTag());
        s.shapeView.getChildAt(3).performClick();
        shadowOf(s).receiveResult(shadowOf(s).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_selected", new ArrayList<>(Arrays.asList(b, a))));
        assertEquals(b, ((FreeStyleAppInfo) DateUtils.loadApps(s, 7).get(0)).app_component);
        s.findViewById(R.id.tv_save).performClick();
        assertEquals(14, prefs.getInt("7free_style_apps_count", 0));
    }

    @Test
    public void photoFramePickedCroppedAndShown() throws Exception {
        SelectRahmenActivity select = Robolectric.buildActivity(SelectRahmenActivity.class,
                new Intent().putExtra("widget_id", 5)).setup().get();
        GridView grid = (GridView) ((ViewGroup) select.findViewById(android.R.id.content)).getChildAt(0);
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        idle();
        SelectPhotoHideActivity photo = started(SelectPhotoHideActivity.class);
        File png = new File(app.getCacheDir(), "p.png");
        Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        RequestCodes frame = new RequestCodes(app, 5);
        host(frame);
        CropPhotoActivity c = started(CropPhotoActivity.class);
        ((ViewGroup) ((ViewGroup) c.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        idle();
        assertNotNull(frame.getDrawable());
    }

    @Test
    public void clockTicksOnTimeChangeAndSettingsBroadcastUpdate() {
        ClockView clock = new ClockView(app, null);
        host(clock);
        clock.time = 0;
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        idle();
        assertTrue(clock.time > 0);
        ClockSettingActivity s = Robolectric.buildActivity(ClockSettingActivity.class, new Intent()
                .putExtra("extra_request_type", 101).putExtra("extra_widget_id", 3)).setup().get();
        ViewGroup content = (ViewGroup) ((ViewGroup) s.findViewById(android.R.id.content)).getChildAt(0);
        ((RadioGroup) content.getChildAt(1)).check(2);
        content.getChildAt(2).performClick();
        assertEquals(1, clock.themeIndex());
    }

    @Test
    public void wifiSwitchShowsOnOnlyWhenEnabled() {
        WifiSwitch wifi = new WifiSwitch(app, null);
        host(wifi);
        wifi.wifiManager.setWifiEnabled(true);
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        idle();
        assertTrue(wifi.isChecked());
        wifi.wifiManager.setWifiEnabled(false);
        app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION));
        idle();
        assertFalse(wifi.isChecked());
    }
}
