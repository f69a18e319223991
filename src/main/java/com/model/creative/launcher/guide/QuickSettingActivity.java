/*
 * Hosts the theme selection fragment as the whole content. On a click it saves the chosen theme
 * package to the settings, broadcasts it to this app only, and closes.
 */
package com.model.creative.launcher.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.model.creative.launcher.setting.data.SettingData;

/** The first run's quick setting: the theme choice, applied by the go button. */
public class QuickSettingActivity extends AppCompatActivity implements View.OnClickListener {
    private ThemeSelectFragment mThemeSelectFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mThemeSelectFragment = new ThemeSelectFragment();
        // commitNow attaches the fragment at once, so onClick can ask it for the selection.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mThemeSelectFragment).commitNow();
    }

    @Override
    public void onClick(View v) {
        ThemeSelectFragment.ThemeInfo theme = mThemeSelectFragment.getThemeSelected();
        // With no theme chosen nothing is saved or sent, but the screen still finishes.
        if (theme != null) {
            SettingData.setThemePackageName(this, theme.themePkg);
            sendBroadcast(new Intent(getPackageName() + ".ACTION_APPLY_THEME").setPackage(getPackageName())
                    .putExtra("EXTRA_THEME_PKG", theme.themePkg));
        }
        finish();
    }
}
