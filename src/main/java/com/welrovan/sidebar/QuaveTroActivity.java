package com.welrovan.sidebar;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Settings of the scheduled screen protection: its start time, whether it is on, and the overlay
 * shown while it runs.
 */
public class QuaveTroActivity extends AppCompatActivity {
    public final Views views = new Views();
    public final Settings settings = new Settings();
    public final OverlayController overlayController = new OverlayController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // gap: the settings screen
        views.startTimeText = new TextView(this);
        setContentView(views.startTimeText);
    }

    public void scheduleProtection() {
        // gap: schedule the protection from the stored start time
    }

    public boolean isProtectionTime() {
        return false; // gap: whether now falls in the protection period
    }

    public static final class Views {
        public TextView startTimeText;
    }

    public static final class Settings {
        public boolean enabled;
    }

    public static final class OverlayController {
        public void setActive(boolean active) {
            // gap: show or hide the protection overlay
        }
    }
}
