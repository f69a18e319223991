/*
 * Shows a spinner while the theme package from the launching intent is saved off the UI thread,
 * and a callback built on this activity is handed the package. finishApply then resends the
 * package and file name as an in-app ACTION_APPLY_THEME broadcast and closes the screen.
 */
package com.welrovan.theme.store;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;

import app.wallpaper.WallpaperCallbacks;
import themestore.ThemeApplyCallback;

public class ThemeApplyActivity extends AppCompatActivity {
    /**
     * Both are read from the intent in onCreate and passed on unchanged by finishApply; either is
     * null when its extra is missing.
     */
    public String packageName;
    public String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        packageName = getIntent().getStringExtra("EXTRA_THEME_PKG");
        fileName = getIntent().getStringExtra("EXTRA_THEME_FILE_NAME");
        ThemeApplyCallback callback = new WallpaperCallbacks((Object) this);
        // the theme is stored off the UI thread, and the callback hears when it is
        new Thread(() -> {
            // commit rather than apply, so the value is written before the callback is called on
            // this same thread.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("pref_theme_package_name", packageName).commit();
            callback.back(packageName);
        }).start();
    }

    public void finishApply() {
        Intent intent = new Intent(getPackageName() + ".ACTION_APPLY_THEME");
        intent.putExtra("EXTRA_THEME_PKG", packageName);
        intent.putExtra("EXTRA_THEME_FILE_NAME", fileName);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        finish();
    }
}
