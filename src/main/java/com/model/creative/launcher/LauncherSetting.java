/*
 * Settings activity. It places a preference fragment as its content, and the fragment loads its
 * entries from XML and wires three of them. The theme entry's preference is kept on the activity
 * and reached through getWidgetHost. The notification center entry starts OverlayService with the
 * show action, and the rate entry opens a dialog. rate opens the store listing for this app's own
 * package and only logs a failure.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.model.creative.launcher.dialog.MaterialDialog;
import com.model.creative.launcher.setting.sub.CustomPreference;
import com.model.creative.notificationtoolbar.OverlayService;
import com.model.creative.slidingmenu.BaseActivity;

public class LauncherSetting extends BaseActivity {
    private CustomPreference mThemePreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a restore the fragment manager brings back the earlier fragment, so adding another
        // one would stack two.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new SettingFragment()).commit();
        }
    }

    /** The theme entry shows the current theme's icon; the rate entry asks for a rating. */
    public static class SettingFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            setPreferencesFromResource(R.xml.launcher_setting_i9, rootKey);
            // The fragment must be hosted by LauncherSetting, or this cast throws.
            LauncherSetting setting = (LauncherSetting) requireActivity();
            // The preference is stored on the activity, where it stays null until this method has
            // run.
            setting.mThemePreference = findPreference("pref_theme");
            setting.mThemePreference.setOnPreferenceVisibleListener(new SharedCallback(setting, 0));
            // The keys looked up here must exist in the XML, since the result is used without a
            // null check.
            findPreference("pref_notification_center").setOnPreferenceClickListener(preference -> {
                setting.startService(new Intent(setting, OverlayService.class).setAction(OverlayService.ACTION_SHOW_NOTIFICATION_CENTER));
                return true;
            });
            findPreference("pref_rate").setOnPreferenceClickListener(preference -> {
                MaterialDialog dialog = new MaterialDialog(setting).setTitle(R.string.ab_rate_dialog_title)
                        .setMessage(R.string.ab_rate_dialog_msg);
                dialog.setPositiveButton(R.string.rate_button_i9, new LauncherClickListener(setting, dialog, 3));
                dialog.show();
                return true;
            });
        }
    }

    static CustomPreference getWidgetHost(LauncherSetting setting) {
        // Returns the theme preference, or null before the fragment has created its preferences.
        return setting.mThemePreference;
    }

    public static void rate(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the store page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // With no app that handles market links this throws; the exception is logged and the
            // call returns normally.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
