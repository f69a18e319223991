/*
 * Opens the store's detail screens. A wallpaper is downloaded first and then shown from the local
 * file, while a theme opens directly with its bean passed as an extra.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.lib.request.Request;
import com.welrovan.theme.store.ThemeDetailActivity;
import com.welrovan.theme.store.WallpaperSetActivity;

import java.io.File;

import bean.ThemeBean;
import bean.WallpaperBean;
import utils.WallpaperCache;

public final class DetailUtils {
    /** Fetches the wallpaper into the wallpaper folder, then opens it on the screen that sets it. */
    public static void startWallpaperDetail(Context context, WallpaperBean wallpaper) {
        // The file is named after the URL's last path segment and placed inside the wallpaper
        // folder.
        File file = new File(WallpaperCache.wallpaperPath, Uri.parse(wallpaper.url).getLastPathSegment());
        // The download callback is moved onto the main thread before the activity is started.
        Request.Companion.downloadResource(context, wallpaper.url, file, () -> new Handler(Looper.getMainLooper()).post(() -> {
            context.startActivity(new Intent(context, WallpaperSetActivity.class).setData(Uri.fromFile(file)));
        }));
    }

    public static void startThemeDetail(Activity activity, ThemeBean theme) {
        activity.startActivity(new Intent(activity, ThemeDetailActivity.class).putExtra("theme", theme));
    }
}
