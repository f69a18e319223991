package h4;

public class WallpaperItem {
    /** Path or address of the preview image. */
    public String preview;
}
