package utils;

import java.util.ArrayList;

/**
 * The store's wallpaper folder and the wallpapers it has listed so far.
 */
public final class WallpaperCache {
    public static String wallpaperPath;
    public static final ArrayList<Object> cachedWallpapers = new ArrayList<>();
}
