/*
 * Holds one city's current weather as display text and maps a condition phrase to a drawable by
 * keyword.
 */
package com.weather.widget;

import com.model.creative.launcher.R;

import java.util.Locale;

/**
 * Current conditions of one city, as read back from the stored weather data. Temperatures are
 * kept as shown, unit included (for example "24°F").
 */
public class WeatherInfo {
    public String city;
    public String temperature;
    public String highTemp;
    public String lowTemp;
    public String condition;

    public int getIconRes() {
        return iconFor(condition);
    }

    public static int iconFor(String condition) {
        // The root locale keeps lowercasing independent of the device language; null becomes empty
        // and falls through to the unknown icon.
        String text = condition == null ? "" : condition.toLowerCase(Locale.ROOT);
        // Order matters because the first match wins: "thunder showers" gives the storm icon and
        // "snow showers" the snow icon, not rain.
        if (text.contains("thunder") || text.contains("storm")) {
            return R.drawable.weather_storm;
        }
        if (text.contains("snow") || text.contains("sleet")) {
            return R.drawable.weather_snow;
        }
        if (text.contains("rain") || text.contains("shower") || text.contains("drizzle")) {
            return R.drawable.weather_rain;
        }
        if (text.contains("cloud") || text.contains("overcast") || text.contains("fog")) {
            return R.drawable.weather_cloudy;
        }
        if (text.contains("sun") || text.contains("clear")) {
            return R.drawable.weather_sunny;
        }
        return R.drawable.weather_unknown_1;
    }
}
