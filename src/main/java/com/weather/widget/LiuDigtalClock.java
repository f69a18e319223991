/*
 * A frame-layout clock view that loads the default shared preferences when it is built and keeps a
 * SidebarStatusReceiver registered for the user-present broadcast only while it is attached to a
 * window. automaticUpdateWeather starts a weather refresh for the stored city.
 */
package com.weather.widget;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.sidebar.broadcast.SidebarStatusReceiver;

public class LiuDigtalClock extends FrameLayout {
    public final SharedPreferences prefs;
    private final SidebarStatusReceiver userPresentReceiver = new SidebarStatusReceiver(this, 1);

    public LiuDigtalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static SharedPreferences getPrefs(LiuDigtalClock clock) {
        return clock.prefs;
    }

    public static void automaticUpdateWeather(Context context, LiuDigtalClock clock) {
        // No stored city means no weather has been saved yet, so nothing is refreshed; the null
        // done callback leaves the result to the registered listeners.
        String city = WidgetWeatherActivity.getWeatherData(context).getString("city", null);
        if (city != null) {
            WidgetWeatherActivity.refresh(context, city, null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This registration pairs with the unregister call in onDetachedFromWindow.
        ContextCompat.registerReceiver(getContext(), userPresentReceiver,
                new IntentFilter(Intent.ACTION_USER_PRESENT), ContextCompat.RECEIVER_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(userPresentReceiver);
    }
}
