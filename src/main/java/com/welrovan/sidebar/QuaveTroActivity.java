/*
 * Shows a switch and a start-time row for screen protection. The setting "pref_protection_enable"
 * and the "H:MM" start and end times live in the default preferences, and a tinted overlay covers
 * the screen during the period. scheduleProtection posts a start job and an end job on a
 * main-thread handler for the next occurrence of each time. Each job reposts both after it runs,
 * so the cycle repeats daily while the activity exists. onDestroy drops the pending jobs and the
 * overlay.
 */
package com.welrovan.sidebar;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.model.creative.launcher.R;

import java.util.Calendar;

import quavetro.QuaveTroTimeListener;

/**
 * Settings of the scheduled screen protection: its start time, whether it is on, and the overlay
 * shown while it runs.
 */
public class QuaveTroActivity extends AppCompatActivity {
    public final Views views = new Views();
    public final Settings settings = new Settings();
    public final OverlayController overlayController = new OverlayController(this);
    /**
     * The main looper, so the jobs touch the window manager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    // Each runs once a day: it acts, then schedules the next day's start and end
    private final Runnable startProtection = () -> {
        // The overlay appears at the start time only if protection is on at that moment.
        overlayController.setActive(settings.enabled);
        scheduleProtection();
    };
    private final Runnable endProtection = () -> {
        overlayController.setActive(false);
        scheduleProtection();
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        settings.enabled = prefs.getBoolean("pref_protection_enable", false);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        Switch enable = new Switch(this);
        enable.setText(R.string.eye_protection);
        enable.setChecked(settings.enabled);
        enable.setOnCheckedChangeListener((button, checked) -> {
            settings.enabled = checked;
            prefs.edit().putBoolean("pref_protection_enable", checked).commit();
            // Switching on within the period shows the overlay at once; switching off removes it.
            overlayController.setActive(checked && isProtectionTime());
        });
        layout.addView(enable);
        // The start-time row: its label, then the stored time, which opens the time picker
        LinearLayout startRow = new LinearLayout(this);
        TextView label = new TextView(this);
        label.setText(R.string.protection_start_time);
        views.startTimeText = new TextView(this);
        views.startTimeText.setText(prefs.getString("pref_protection_start_time", "22:00"));
        startRow.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        startRow.addView(views.startTimeText);
        startRow.setOnClickListener(v -> {
            // For example "22:00" gives 1320, which opens a 24-hour picker at 22:00.
            int start = minutes(prefs.getString("pref_protection_start_time", "22:00"));
            new TimePickerDialog(this, new QuaveTroTimeListener(this), start / 60, start % 60, true).show();
        });
        layout.addView(startRow);
        setContentView(layout);
        scheduleProtection();
        // Covers opening inside the period, because the start job was posted for the next day and
        // will not run before then.
        overlayController.setActive(settings.enabled && isProtectionTime());
    }

    @Override
    protected void onDestroy() {
        // Pending jobs are dropped first so none adds an overlay afterwards; a view left in the
        // window manager after the activity ends would be reported as leaked.
        handler.removeCallbacksAndMessages(null);
        overlayController.setActive(false);
        super.onDestroy();
    }

    public void scheduleProtection() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Clearing first keeps repeated calls, such as after a time change, from stacking
        // duplicate jobs.
        handler.removeCallbacksAndMessages(null);
        postAt(startProtection, minutes(prefs.getString("pref_protection_start_time", "22:00")));
        postAt(endProtection, minutes(prefs.getString("pref_protection_end_time", "7:00")));
    }

    public boolean isProtectionTime() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        int start = minutes(prefs.getString("pref_protection_start_time", "22:00"));
        int end = minutes(prefs.getString("pref_protection_end_time", "7:00"));
        Calendar calendar = Calendar.getInstance();
        // With 22:00 to 7:00 (1320 and 420), 23:30 (1410) and 6:59 (419) are inside the period and
        // 12:00 (720) is not. Equal start and end times make the period empty.
        int now = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        // A period that ends before it starts runs over midnight
        return start <= end ? now >= start && now < end : now >= start || now < end;
    }

    /** Runs job at the next time of day that is the given minute of the day. */
    private void postAt(Runnable job, int minuteOfDay) {
        Calendar at = Calendar.getInstance();
        long now = at.getTimeInMillis();
        at.set(Calendar.HOUR_OF_DAY, minuteOfDay / 60);
        at.set(Calendar.MINUTE, minuteOfDay % 60);
        at.set(Calendar.SECOND, 0);
        at.set(Calendar.MILLISECOND, 0);
        // A time equal to now also moves to tomorrow, so a job that reschedules at its own time
        // does not run again at once.
        if (at.getTimeInMillis() <= now) {
            at.add(Calendar.DAY_OF_MONTH, 1);
        }
        handler.postDelayed(job, at.getTimeInMillis() - now);
    }

    /** The minute of the day of a time stored as "H:MM". */
    private static int minutes(String time) {
        // For example "7:00" gives 420. A value without ":" throws ArrayIndexOutOfBoundsException,
        // and a non-number throws NumberFormatException.
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    public static final class Views {
        public TextView startTimeText;
    }

    public static final class Settings {
        public boolean enabled;
    }

    public static final class OverlayController {
        public final Activity activity;
        public View overlay;

        public OverlayController(Activity activity) {
            this.activity = activity;
        }

        public void setActive(boolean active) {
            // When already in the requested state there is nothing to do, so repeated calls
            // neither add a second overlay nor remove a missing one.
            if (active == (overlay != null)) {
                return;
            }
            WindowManager windowManager = activity.getWindowManager();
            if (active) {
                // A warm filter over the screen that lets every touch through
                overlay = new View(activity);
                overlay.setBackgroundColor(activity.getResources().getColor(R.color.protection_overlay));
                // Not focusable keeps key input with the activity, and the translucent pixel
                // format lets a partly transparent color show the screen below.
                windowManager.addView(overlay, new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT));
            } else {
                windowManager.removeView(overlay);
                // Cleared so the next setActive(true) adds a fresh overlay.
                overlay = null;
            }
        }
    }
}
