/*
 * Base frame for the toolbox cards. A subclass that implements WeatherUpdateListener gets
 * WidgetWeatherActivity.LISTEN_WHILE_ATTACHED as an attach-state listener during construction.
 */
package com.welrovan.toolboxlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.weather.widget.WeatherUpdateListener;
import com.weather.widget.WidgetWeatherActivity;

public class ToolboxWidgetView extends FrameLayout {
    public ToolboxWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // instanceof tests the runtime subclass, so the check works from inside this base
        // constructor.
        if (this instanceof WeatherUpdateListener) {
            addOnAttachStateChangeListener(WidgetWeatherActivity.LISTEN_WHILE_ATTACHED);
        }
    }
}
