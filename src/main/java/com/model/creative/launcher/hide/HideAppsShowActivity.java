package com.model.creative.launcher.hide;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the hidden apps.
 */
public class HideAppsShowActivity extends AppCompatActivity {

    /** The screen's action button was tapped. */
    public static void handleClick(HideAppsShowActivity activity) {
        // gap
    }
}
