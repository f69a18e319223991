/*
 * Process-wide helper over SharedPreferences in which each call names the preferences file and the
 * key. getInstance keeps one instance tied to the application context and replaces it when a
 * different application context arrives. Each read and write opens the named file in private mode,
 * and writes are applied asynchronously. All four name getters return the same default file name
 * for the package.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class PreferenceHelper {
    private static PreferenceHelper sInstance;

    public final Context context;
    public final HashMap<String, SharedPreferences> preferencesCache = new HashMap<>();

    private PreferenceHelper(Context context) {
        this.context = context;
    }

    public static synchronized PreferenceHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        // If getApplicationContext is null, the given context is used, and an existing helper is
        // then reused whatever its context.
        if (sInstance == null || (app != null && sInstance.context != app)) {
            sInstance = new PreferenceHelper(app != null ? app : context);
        }
        return sInstance;
    }

    public static String getPrefsName(Context context) {
        // For package com.example this gives com.example_preferences, the name Android uses for an
        // app's default preferences.
        return context.getPackageName() + "_preferences";
    }

    public void putBoolean(String prefsName, String key, boolean value) {
        // apply writes to disk in the background; a read right after it already sees the new
        // value.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static String getDefaultPrefsName(Context context) {
        return getPrefsName(context);
    }

    public static String getPrefName(Context context) {
        return getPrefsName(context);
    }

    public static String getDefaultPrefName(Context context) {
        return getPrefsName(context);
    }

    public String getString(String prefsName, String key, String defValue) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, defValue);
    }

    /**
     * The default is read from a string resource on every call, even when the key is set.
     */
    public String getString(int defResId, String prefsName, String key) {
        return getString(prefsName, key, context.getString(defResId));
    }

    public boolean getBoolean(String prefsName, String key, boolean defValue) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public void putString(String prefsName, String key, String value) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Here the value comes first, unlike in putString.
     */
    public void putInt(int value, String prefsName, String key) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    /**
     * Here the value sits between the file name and the key.
     */
    public void putLong(String prefsName, long value, String key) {
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putLong(key, value).apply();
    }
}
