package utils;

import android.content.Context;

public final class DisplayUtils {
    /** Density-independent pixels to whole pixels, rounded to the nearest. */
    public static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
