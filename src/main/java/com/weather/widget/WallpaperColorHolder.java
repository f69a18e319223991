package com.weather.widget;

import android.app.WallpaperColors;

/**
 * Keeps the wallpaper colors that weather widgets tint their icons with; null until read again.
 */
public class WallpaperColorHolder {
    private static final WallpaperColorHolder sInstance = new WallpaperColorHolder();

    public WallpaperColors colors;

    public static WallpaperColorHolder getInstance() {
        return sInstance;
    }
}
