/*
 * Runnable that, in mode 6, loads the weather forecast for a WeatherWidgetView and hands it,
 * together with the current info, back to the view; any other mode does nothing. The forecast is
 * read on whatever thread runs the task.
 */
package app.weather;

import com.weather.widget.WeatherForecast;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WidgetWeatherActivity;

public final class ForecastTask implements Runnable {
    private final int mode;
    private final Object owner;
    private final Object data;

    public ForecastTask(int mode, Object owner, Object data) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        switch (mode) {
            case 6: {
                // Loads the forecast for the weather widget, then binds it on the main thread
                WeatherWidgetView view = (WeatherWidgetView) owner;
                WeatherInfo info = (WeatherInfo) data;
                WeatherForecast forecast = WidgetWeatherActivity.loadForecast(view.getContext());
                // post moves the binding onto the view's UI thread, because this task may run off
                // it.
                view.post(() -> view.bindWeather(forecast, info));
                break;
            }
        }
    }
}
