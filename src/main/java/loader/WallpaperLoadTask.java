/*
 * Fetches the live wallpaper list from the configured server and hands it to listener on the main
 * thread. execute returns at once. Both a first result and an upgraded list reach
 * onWallpapersLoaded, so the listener can be called more than once.
 */
package loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lib.request.Request;
import com.liveeffectlib.wallpaper.WallpaperItem;

import java.util.ArrayList;

import wallpaper.IntentHelper;

public class WallpaperLoadTask {
    public final Context context;
    /**
     * Must be a WallpaperListListener by the time a result arrives, or the cast throws; it is read
     * when the post runs, not when execute is called.
     */
    public Object listener;

    public WallpaperLoadTask(Context context) {
        this.context = context;
    }

    /** Asks the store's server (the live_wallpaper_server setting) for the list; nothing without it. */
    public void execute() {
        String server = IntentHelper.getPrefs(context).getString("live_wallpaper_server", null);
        if (server == null) {
            return;
        }
        Request.Companion.loadNodes(context, server, "live_wallpapers.json", "live_wallpapers", new Request.Callback<WallpaperItem>() {
            @Override
            public void onResult(ArrayList<WallpaperItem> list) {
                // Posting to the main looper delivers on the main thread, whatever thread the
                // request answers on.
                new Handler(Looper.getMainLooper()).post(() -> ((WallpaperListListener) listener).onWallpapersLoaded(list));
            }

            @Override
            public void onUpgrade(ArrayList<WallpaperItem> list) {
                onResult(list);
            }

            // On failure the listener is never called.
            @Override
            public void onFail(Throwable t) {
            }
        }, WallpaperItem.class);
    }
}
