package com.model.creative.launcher.data;

import android.content.Context;

import java.util.ArrayList;

public final class DrawerSortByFavoriteManager {
    private static DrawerSortByFavoriteManager sInstance;

    public final Context context;

    public DrawerSortByFavoriteManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DrawerSortByFavoriteManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DrawerSortByFavoriteManager(context);
        }
        return sInstance;
    }

    // flattened component names of the most used apps, at most limit of them (all for -1)
    public ArrayList<String> getRecentsFavoriteList(int limit) {
        return new ArrayList<>(); // gap
    }
}
