/*
 * Hosts a weather widget inside a launcher widget host view and picks its colour scheme once, at
 * construction, from launcher settings and the wallpaper. Dark styling (black text and
 * black-tinted images) is used when automatic colour mode, the weather icon colour preference and
 * a light wallpaper all hold, or when night mode is on. Otherwise text is white and tints are
 * removed. Later wallpaper changes only refresh the two images through the widget.
 */
package app.weather;

import android.content.Context;
import android.graphics.PorterDuff;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.creative.launcher.LauncherKKWidgetHostView;
import com.model.creative.launcher.setting.data.SettingData;
import com.weather.widget.WallpaperColorHolder;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;

import wallpaper.WallpaperUtils;

public final class WeatherHostView extends LauncherKKWidgetHostView {
    public final GalaxyWeatherWidget weatherWidget;

    public WeatherHostView(Context context) {
        super(context, null);
        boolean colorModeAuto = SettingData.getColorModeAuto(context);
        boolean iconColorEnabled = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("weather_icon_color", false);
        boolean darkMode = false;
        boolean lightWallpaper;
        // The wallpaper is only inspected when the weather_icon_color preference is set, so with
        // that preference off darkMode can never become true.
        if (iconColorEnabled && WallpaperUtils.isLightWallpaper(context)) {
            lightWallpaper = true;
        } else {
            lightWallpaper = false;
        }

        // Night mode is read separately and never feeds into darkMode; it only selects the dark
        // branch below.
        boolean nightMode = SettingData.getNightModeEnable(context);

        GalaxyWeatherWidget widget = new GalaxyWeatherWidget(context, null);
        this.weatherWidget = widget;
        if (colorModeAuto && lightWallpaper) {
            darkMode = true;
        }

        // Only the auto-colour result is stored on the widget; night mode alone gives dark styling
        // without setting this flag.
        widget.darkMode = darkMode;
        TextView cityText = widget.cityText;
        TextView tempText = widget.tempText;
        ImageView weatherIcon = widget.weatherIcon;
        ImageView backgroundImage = widget.backgroundImage;
        // Each view is null-checked before use. As ARGB ints, -1 is opaque white and -16777216 is
        // opaque black.
        if (!darkMode && !nightMode) {
            if (backgroundImage != null) {
                backgroundImage.setColorFilter(null);
            }

            if (weatherIcon != null) {
                weatherIcon.setColorFilter(null);
            }

            if (tempText != null) {
                tempText.setTextColor(-1);
            }

            if (cityText != null) {
                cityText.setTextColor(-1);
            }
        } else {
            if (tempText != null) {
                tempText.setTextColor(-16777216);
            }

            if (cityText != null) {
                cityText.setTextColor(-16777216);
            }

            if (backgroundImage != null) {
                backgroundImage.setColorFilter(-16777216, PorterDuff.Mode.SRC_ATOP);
            }

            if (weatherIcon != null) {
                weatherIcon.setColorFilter(-16777216, PorterDuff.Mode.SRC_ATOP);
            }
        }

        this.addView(this.weatherWidget);
    }

    @Override
    public final void onWallpaperChange() {
        GalaxyWeatherWidget widget = this.weatherWidget;
        if (widget != null) {
            // The shared colour holder is cleared before either image is updated, so neither
            // update runs while the earlier colours are still set.
            WallpaperColorHolder.getInstance().colors = null;
            ImageView image = widget.backgroundImage;
            if (image != null) {
                widget.updateIconColor(image);
            }

            image = widget.weatherIcon;
            if (image != null) {
                widget.updateIconColor(image);
            }
        }
    }
}
