package com.weather.widget.galaxystylewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Weather widget in the galaxy style: background, weather icon, city and temperature. Its views
 * may be absent, so callers check each for null.
 */
public class GalaxyWeatherWidget extends FrameLayout {
    public boolean darkMode;
    public TextView cityText;
    public TextView tempText;
    public ImageView weatherIcon;
    public ImageView backgroundImage;

    public GalaxyWeatherWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // gap
    }

    /**
     * Tints image after the wallpaper colors.
     */
    public void updateIconColor(ImageView image) {
        // gap
    }
}
