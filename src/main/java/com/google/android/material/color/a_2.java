package com.google.android.material.color;

import android.app.ActivityOptions;
import android.os.Build;

public final class a_2 {
    /** Lets the pending intent sent with these options start an activity from the background. */
    public static ActivityOptions b(ActivityOptions options) {
        if (Build.VERSION.SDK_INT >= 34) {
            return options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
        }
        return options;
    }

    /** Lets the creator of the pending intent start an activity from the background too. */
    public static ActivityOptions h(ActivityOptions options) {
        if (Build.VERSION.SDK_INT >= 35) {
            return options.setPendingIntentCreatorBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
        }
        return options;
    }
}
