package app.util;

import android.app.ActivityOptions;
import android.os.Build;

public final class BackgroundStart {
    /** Lets the pending intent sent with these options start an activity from the background. */
    public static ActivityOptions allow(ActivityOptions options) {
        if (Build.VERSION.SDK_INT >= 34) {
            return options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
        }
        return options;
    }

    /** Lets the creator of the pending intent start an activity from the background too. */
    public static ActivityOptions allowCreator(ActivityOptions options) {
        if (Build.VERSION.SDK_INT >= 35) {
            return options.setPendingIntentCreatorBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
        }
        return options;
    }
}
