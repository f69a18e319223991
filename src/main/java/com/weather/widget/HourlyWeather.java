package com.weather.widget;

import android.text.TextUtils;

/**
 * One hour of a forecast: time in epoch seconds, temperature as text in Fahrenheit.
 */
public class HourlyWeather {
    public long time;
    public String temperature;
    public String condition;

    /**
     * The icon of this hour, or -1 when the hour has none.
     */
    public int getIconRes() {
        return TextUtils.isEmpty(condition) ? -1 : WeatherInfo.iconFor(condition);
    }
}
