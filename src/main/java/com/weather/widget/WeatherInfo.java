package com.weather.widget;

import com.model.creative.launcher.R;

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
        // gap
        return R.drawable.weather_unknown_1;
    }
}
