package util;

import android.app.Activity;
import android.content.Context;

import bean.ThemeBean;
import bean.WallpaperBean;

/**
 * Opens the detail screens of store items.
 */
public final class DetailUtils {
    public static void startWallpaperDetail(Context context, WallpaperBean wallpaper) {
        // gap
    }

    public static void startThemeDetail(Activity activity, ThemeBean theme) {
        // gap
    }
}
