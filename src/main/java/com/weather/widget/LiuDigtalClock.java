package com.weather.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LiuDigtalClock extends FrameLayout {
    public final SharedPreferences prefs;

    public LiuDigtalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getPrefs(LiuDigtalClock clock) {
        return clock.prefs;
    }

    public static void automaticUpdateWeather(Context context, LiuDigtalClock clock) {
        // gap
    }
}
