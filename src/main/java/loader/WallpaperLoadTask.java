package loader;

import android.content.Context;

/**
 * Loads the live wallpaper list and hands it to its listener.
 */
public class WallpaperLoadTask {
    public final Context context;
    public Object listener;

    public WallpaperLoadTask(Context context) {
        this.context = context;
    }

    public void execute() {
        // gap
    }
}
