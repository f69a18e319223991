package h4;

/**
 * A wallpaper shown in the toolbox wallpaper list.
 */
public class WallpaperItem {
}
