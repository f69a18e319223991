package com.weather.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

/**
 * Weather screen. Its static helpers read the weather the widgets show from the
 * "widget_weather_preference" preferences.
 */
public class WidgetWeatherActivity extends Activity {
    public static final String PREF_NAME = "widget_weather_preference";

    public static SharedPreferences getWeatherData(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Fills info (a new one when null) from the stored current weather; null when none is stored.
     */
    public static WeatherInfo parseWeather(SharedPreferences prefs, WeatherInfo info) {
        String city = prefs.getString("city", null);
        if (city == null) {
            return null;
        }
        if (info == null) {
            info = new WeatherInfo();
        }
        info.city = city;
        info.temperature = prefs.getString("temperature", "");
        info.highTemp = prefs.getString("high_temp", "");
        info.lowTemp = prefs.getString("low_temp", "");
        info.condition = prefs.getString("condition", "");
        return info;
    }

    /**
     * Converts a Fahrenheit value such as "77" to rounded Celsius ("25"); text that is not a
     * number comes back unchanged.
     */
    public static String convertToCelsius(String fahrenheit) {
        try {
            float f = Float.parseFloat(fahrenheit.trim());
            return String.valueOf(Math.round((f - 32f) * 5f / 9f));
        } catch (Exception e) {
            return fahrenheit;
        }
    }

    public static void prepare(Context context) {
        // gap
    }

    public static void start(View host) {
        Context context = host.getContext();
        Intent intent = new Intent(context, WidgetWeatherActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // gap
    }
}
