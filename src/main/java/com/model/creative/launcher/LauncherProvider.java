package com.model.creative.launcher;

import android.content.Context;

import java.util.ArrayList;

public class LauncherProvider {
    /** The apps of the default home screen, their icons taken from the given cache. */
    public static ArrayList<AppInfo> getFavoritedApps(Context context, IconCache iconCache) {
        return new ArrayList<>(); // gap
    }
}
