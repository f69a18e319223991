/*
 * A click listener whose action is chosen by mode; only mode 14 acts, and it needs a
 * WeatherWidgetView as owner or the cast throws; other modes ignore the click.
 */
package com.weather.widget;

import android.view.View;

import app.weather.WeatherWidgetView;

public class WeatherClickListener implements View.OnClickListener {
    private final Object owner;
    private final int mode;

    public WeatherClickListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 14:
                // The weather widget opens the weather screen
                WeatherWidgetView view = (WeatherWidgetView) owner;
                // Runs first, so stored weather that is stale starts refreshing before the screen
                // opens.
                WidgetWeatherActivity.prepare(view.getContext());
                WidgetWeatherActivity.start(view);
                break;
        }
    }
}
