package com.model.creative.widget.clock;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import clock.ClockTick;

public class ClockView extends View {
    public Handler handler;
    public ClockTick tickRunnable;

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
