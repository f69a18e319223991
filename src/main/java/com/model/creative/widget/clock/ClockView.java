/*
 * Draws an analog clock for the value in the time field: a filled circle in the saved theme's
 * colour and three hands in the next colour. While attached, it registers for time-tick,
 * time-change, time-zone and "action_clock_view_update" broadcasts and posts a ClockTick on a
 * main-thread handler; detaching undoes both.
 */
package com.model.creative.widget.clock;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.model.creative.launcher.R;

import java.util.Arrays;
import java.util.Calendar;

import app.wallpaper.AppBroadcastReceiver;
import clock.ClockTick;
import prefs.PreferenceHelper;

public class ClockView extends View {
    public Handler handler;
    public ClockTick tickRunnable;
    public long time;
    public final AppBroadcastReceiver receiver = new AppBroadcastReceiver(this, 1);
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new handler is made on each attach, and onDetachedFromWindow removes tickRunnable from
        // it, so attach and detach must alternate.
        handler = new Handler(Looper.getMainLooper());
        tickRunnable = new ClockTick(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction("action_clock_view_update");
        ContextCompat.registerReceiver(getContext(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        handler.post(tickRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(receiver);
        handler.removeCallbacks(tickRunnable);
    }

    /** The dial colour of the saved theme; the hands take the other theme's colour. */
    public int themeIndex() {
        String key = PreferenceHelper.getInstance(getContext()).getString(PreferenceHelper.getPrefName(getContext()),
                "pref_widget_clock_theme_key", null);
        // indexOf gives -1 for a missing or unknown key, and max turns that into theme 0.
        return Math.max(0, Arrays.asList(getResources().getStringArray(R.array.clock_theme_keys)).indexOf(key));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The colour array needs at least as many entries as there are theme keys, or
        // colors[theme] goes out of range.
        int[] colors = getResources().getIntArray(R.array.clock_theme_colors);
        int theme = themeIndex();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        paint.setColor(colors[theme]);
        canvas.drawCircle(cx, cy, r, paint);
        // The index wraps: with three colours and theme 2, the hands use colour 0.
        paint.setColor(colors[(theme + 1) % colors.length]);
        paint.setStrokeWidth(r / 20);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // HOUR runs from 0 to 11, so 3:30 gives an hour-hand turn of (3 + 0.5) / 12 ≈ 0.29 and a
        // minute turn of 0.5.
        float[] turns = {(c.get(Calendar.HOUR) + c.get(Calendar.MINUTE) / 60f) / 12f,
                c.get(Calendar.MINUTE) / 60f, c.get(Calendar.SECOND) / 60f};
        float[] lengths = {0.5f, 0.75f, 0.9f};
        for (int i = 0; i < 3; i++) {
            double angle = turns[i] * 2 * Math.PI;
            // Turn 0 points up because y uses minus cos on a screen axis that grows downward; a
            // quarter turn gives sin 1 and cos 0, so the hand points right.
            canvas.drawLine(cx, cy, cx + (float) Math.sin(angle) * r * lengths[i], cy - (float) Math.cos(angle) * r * lengths[i], paint);
        }
    }
}
