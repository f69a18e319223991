package util;

import android.content.Context;

import bean.ThemeBean;

public final class ThemeUtils {
    /** Applies an installed store theme to the launcher. */
    public static void applyTheme(Context context, ThemeBean theme) {
        // gap
    }
}
