package com.weather.widget;

import java.util.ArrayList;

/**
 * Hourly forecast entries, ordered by time.
 */
public class WeatherForecast {
    public final ArrayList<HourlyWeather> hourlyList = new ArrayList<>();
}
