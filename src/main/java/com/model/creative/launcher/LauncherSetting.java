package com.model.creative.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.model.creative.launcher.setting.sub.CustomPreference;

public class LauncherSetting extends AppCompatActivity {
    // gap: the settings screen sets up its preferences
    private CustomPreference mThemePreference;

    static CustomPreference getWidgetHost(LauncherSetting setting) {
        return setting.mThemePreference;
    }

    public static void rate(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
