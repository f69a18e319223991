package livewallpaper;

import android.content.Context;

/**
 * Shows a live wallpaper; renderer is null until it draws.
 */
public class LiveWallpaperHost {
    public Context context;
    public v4.WallpaperRenderer renderer;
}
