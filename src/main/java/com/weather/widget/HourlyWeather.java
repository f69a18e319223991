package com.weather.widget;

/**
 * One hour of a forecast: time in epoch seconds, temperature as text in Fahrenheit.
 */
public class HourlyWeather {
    public long time;
    public String temperature;

    /**
     * The icon of this hour, or -1 when the hour has none.
     */
    public int getIconRes() {
        // gap
        return -1;
    }
}
