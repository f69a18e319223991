/*
 * Process-wide static holders for the wallpaper folder path and a cached wallpaper list.
 */
package utils;

import java.util.ArrayList;

public final class WallpaperCache {
    public static String wallpaperPath;
    public static final ArrayList<Object> cachedWallpapers = new ArrayList<>();
}
