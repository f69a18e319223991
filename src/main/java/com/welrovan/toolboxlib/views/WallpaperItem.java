package com.welrovan.toolboxlib.views;

public class WallpaperItem {
    /** Path or address of the preview image. */
    public String preview;
}
