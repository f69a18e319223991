/*
 * Counts app launches in private SharedPreferences, keyed by flattened component name, and lists
 * the components with the most launches. One shared instance serves each application context.
 */
package com.model.creative.launcher.data;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public final class DrawerSortByFavoriteManager {
    private static DrawerSortByFavoriteManager sInstance;

    public final Context context;
    // launch counts by flattened component name
    public final SharedPreferences counts;

    public DrawerSortByFavoriteManager(Context context) {
        this.context = context.getApplicationContext();
        // Counts live in a private preferences file named drawer_sort_favorite.
        this.counts = this.context.getSharedPreferences("drawer_sort_favorite", Context.MODE_PRIVATE);
    }

    public static synchronized DrawerSortByFavoriteManager getInstance(Context context) {
        // The instance is rebuilt when a different application context is passed.
        if (sInstance == null || sInstance.context != context.getApplicationContext()) {
            sInstance = new DrawerSortByFavoriteManager(context);
        }
        return sInstance;
    }

    public void addLaunch(ComponentName component) {
        // A null component is ignored.
        if (component != null) {
            String key = component.flattenToString();
            // The count is read, increased by one, and saved with apply, which updates memory at
            // once and writes to disk in the background.
            counts.edit().putInt(key, counts.getInt(key, 0) + 1).apply();
        }
    }

    // flattened component names of the most used apps, at most limit of them (all for -1)
    public ArrayList<String> getRecentsFavoriteList(int limit) {
        ArrayList<Map.Entry<String, ?>> entries = new ArrayList<>(counts.getAll().entrySet());
        // Values are cast to Integer and sorted in descending order, for example counts a 5, b 2,
        // c 9 give c, a, b.
        Collections.sort(entries, (a, b) -> (Integer) b.getValue() - (Integer) a.getValue());
        ArrayList<String> list = new ArrayList<>();
        for (Map.Entry<String, ?> entry : entries) {
            // Any negative limit means no cap, and a limit of 0 gives an empty list.
            if (limit >= 0 && list.size() >= limit) {
                break;
            }
            list.add(entry.getKey());
        }
        return list;
    }
}
