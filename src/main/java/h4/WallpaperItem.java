package h4;

/**
 * A wallpaper shown in the toolbox wallpaper list.
 */
public class WallpaperItem {
    /** Path or address of the preview image. */
    public String preview;
}
