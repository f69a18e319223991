package com.weather.widget;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * A click on a widget or on one of its dialogs, one job per mode.
 */
public final class WidgetClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int mode;

    public WidgetClickListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 2:
                // gap: the rate dialog's rate button
                break;
        }
    }
}
