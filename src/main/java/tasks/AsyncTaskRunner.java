package tasks;

import android.content.Context;

import java.io.File;

import common.DateUtils;
import utils.WallpaperCache;

/**
 * Runs a task on a background thread, then its follow-up, when given, on the main thread.
 */
public final class AsyncTaskRunner {
    public static void execute(Runnable job, Runnable onDone) {
        task.AsyncTaskRunner.execute(job, onDone);
    }

    /** Creates the store's theme and wallpaper folders in the background when a store screen opens. */
    public static void start(Context context) {
        final String themeDir = DateUtils.themeDir;
        final String wallpaperPath = WallpaperCache.wallpaperPath;
        execute(() -> {
            if (themeDir != null) {
                new File(themeDir).mkdirs();
            }
            if (wallpaperPath != null) {
                new File(wallpaperPath).mkdirs();
            }
        }, null);
    }
}
