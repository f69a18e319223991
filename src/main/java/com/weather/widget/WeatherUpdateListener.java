/*
 * Receives weather after an update; refresh passes null to its done callback when the update
 * failed.
 */
package com.weather.widget;

public interface WeatherUpdateListener {
    void onUpdated(WeatherInfo info);
}
