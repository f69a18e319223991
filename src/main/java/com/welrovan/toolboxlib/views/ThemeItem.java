package com.welrovan.toolboxlib.views;

public class ThemeItem {
    public String theme;
    public String name;
    /** Path or address of the preview image. */
    public String preview;
}
