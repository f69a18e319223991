/*
 * A weather view built in code: a background image fills the frame, and a centred column over it
 * shows the icon, the temperature and the city. It shows the stored weather when it is built and
 * again on each notification. It is registered for notifications only while it is attached to a
 * window. updateIconColor tints a given image black in dark or night mode.
 */
package com.weather.widget.galaxystylewidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.model.creative.launcher.R;
import com.model.creative.launcher.setting.data.SettingData;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WeatherUpdateListener;
import com.weather.widget.WidgetWeatherActivity;

import wallpaper.WallpaperUtils;

/**
 * Weather widget in the galaxy style: background, weather icon, city and temperature. Its views
 * may be absent, so callers check each for null.
 */
public class GalaxyWeatherWidget extends FrameLayout implements WeatherUpdateListener {
    public boolean darkMode;
    public TextView cityText;
    public TextView tempText;
    public ImageView weatherIcon;
    public ImageView backgroundImage;

    public GalaxyWeatherWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundImage = new ImageView(context);
        backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
        backgroundImage.setImageResource(R.drawable.ic_toolbox_weather_bk);
        addView(backgroundImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        weatherIcon = new ImageView(context);
        content.addView(weatherIcon);
        tempText = new TextView(context);
        tempText.setTextSize(28f);
        content.addView(tempText);
        cityText = new TextView(context);
        content.addView(cityText);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Fills the views before any update arrives; the argument is not read.
        onUpdated(null);
        addOnAttachStateChangeListener(WidgetWeatherActivity.LISTEN_WHILE_ATTACHED);
    }

    @Override
    public void onUpdated(WeatherInfo info) {
        // Rereads the stored weather instead of using info, so every call shows the latest stored
        // state.
        WeatherInfo weather = WidgetWeatherActivity.parseWeather(WidgetWeatherActivity.getWeatherData(getContext()), null);
        if (weather == null) {
            cityText.setText(R.string.weather_unavailable);
            tempText.setText("");
            // With nothing stored, the view shows the unknown icon, an empty temperature and the
            // unavailable text.
            weatherIcon.setImageResource(R.drawable.weather_unknown_1);
            return;
        }
        cityText.setText(weather.city);
        tempText.setText(weather.temperature);
        weatherIcon.setImageResource(weather.getIconRes());
    }

    public void updateIconColor(ImageView image) {
        Context context = getContext();
        // True only when automatic color mode, the "weather_icon_color" setting (default false)
        // and a light wallpaper all hold. The wallpaper is checked only when both settings are on.
        darkMode = SettingData.getColorModeAuto(context)
                && PreferenceManager.getDefaultSharedPreferences(context).getBoolean("weather_icon_color", false)
                && WallpaperUtils.isLightWallpaper(context);
        if (darkMode || SettingData.getNightModeEnable(context)) {
            image.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);
        } else {
            // Clears any earlier tint, which would otherwise stay on the image.
            image.setColorFilter(null);
        }
    }
}
