/*
 * Reads and writes launcher settings in the default shared preferences, each under a fixed key
 * with its own default. The setters use apply, which updates the in-memory values at once and
 * writes to disk in the background.
 */
package com.model.creative.launcher.setting.data;

import android.content.Context;
import android.net.Uri;

import androidx.preference.PreferenceManager;

public class SettingData {
    /**
     * A content URI for the workspaceScreens table of the launcher's settings provider, carrying
     * notify=false as a query parameter.
     */
    public static final Uri URI_KK_WORKSPACESCREENS_UNNOTIFY =
            Uri.parse("content://com.model.creative.launcher.settings/workspaceScreens?notify=false");

    public static String getThemePackageName(Context context) {
        // With nothing stored, the launcher's own package is the theme.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_theme_package_name", "com.model.creative.launcher");
    }

    public static void setThemePackageName(Context context, String themePackage) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pref_theme_package_name", themePackage).apply();
    }

    /** True until the first run's terms are accepted. */
    public static boolean getIsFirstRunWelcome(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_is_first_run_welcome", true);
    }

    public static void setIsFirstRunWelcome(Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_is_first_run_welcome", value).apply();
    }

    public static boolean getColorModeAuto(Context context) {
        // Automatic color mode defaults to on, and night mode to off.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_color_mode_auto", true);
    }

    public static boolean getNightModeEnable(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_night_mode_enable", false);
    }
}
