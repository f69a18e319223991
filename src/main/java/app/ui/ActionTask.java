package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weather.widget.WeatherForecast;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WidgetWeatherActivity;
import com.welrovan.toolboxlib.views.ToolboxWeatherView;
import com.widgetbox.lib.framewidget.FrameEditActivity;

import kotlin.jvm.internal.Ref;

public final class ActionTask implements Runnable {
    private final int mode;
    private final Object owner;
    private final Object data;

    public ActionTask(int mode, Object owner, Object data) {
        this.mode = mode;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        switch (mode) {
            case 2: {
                // The frame edit screen's save (to the path in data) is done: drop its progress, the photo frame shows it
                FrameEditActivity activity = (FrameEditActivity) owner;
                activity.binding.progress.setVisibility(View.GONE);
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra(FrameEditActivity.EXTRA_SAVE_PATH, (String) data));
                activity.sendBroadcast(new Intent("com.model.creative..rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT")
                        .setPackage(activity.getPackageName()));
                activity.finish();
                break;
            }
            case 4: {
                // Loads the forecast for the toolbox weather card, then shows it on the main thread
                ToolboxWeatherView view = (ToolboxWeatherView) owner;
                WeatherInfo current = (WeatherInfo) ((Ref.ObjectRef) data).element;
                WeatherForecast forecast = WidgetWeatherActivity.loadForecast(view.getContext());
                view.post(() -> view.showWeather(forecast, current));
                break;
            }
        }
    }
}
