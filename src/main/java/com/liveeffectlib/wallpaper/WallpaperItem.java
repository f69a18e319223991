package com.liveeffectlib.wallpaper;

public class WallpaperItem {
    public String name;
    /** The type of wallpaper, which tells how its files are laid out. */
    public int source;
    public boolean downloaded;
    public String path;
    /** Where its files are downloaded from, a zip. */
    public String url;
    public String category;
}
