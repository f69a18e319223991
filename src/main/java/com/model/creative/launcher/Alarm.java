/*
 * A one-shot timer on the main thread. setAlarm schedules run after the delay, replacing any
 * pending alarm, and run calls the listener when one is set.
 */
package com.model.creative.launcher;

import android.os.Handler;
import android.os.Looper;

public class Alarm implements Runnable {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnAlarmListener mAlarmListener;

    public void setOnAlarmListener(OnAlarmListener alarmListener) {
        mAlarmListener = alarmListener;
    }

    public void setAlarm(long millisecondsInFuture) {
        // Removing first keeps only the latest alarm. For example, setAlarm(500) followed 100 ms
        // later by setAlarm(200) fires once, 200 ms after the second call.
        mHandler.removeCallbacks(this);
        mHandler.postDelayed(this, millisecondsInFuture);
    }

    public void cancelAlarm() {
        mHandler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // The listener is read when the alarm fires, so it may be set or cleared after scheduling.
        if (mAlarmListener != null) {
            mAlarmListener.onAlarm();
        }
    }
}
