/*
 * A dialog button listener whose action is chosen by mode; only mode 2 acts, recording the press
 * time in PrimeHelper.pauseTimeOne, closing the dialog and opening this package's store page.
 */
package com.weather.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.prime.PrimeHelper;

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
                // the rate button opens the app's store page; returning after a while turns the prompt off
                PrimeHelper.pauseTimeOne = System.currentTimeMillis();
                dialog.dismiss();
                // When no app handles the market scheme, the exception is only logged; by then the
                // dialog is closed and the time is recorded.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
