package com.model.creative.launcher.guide;

/**
 * Mode 14 is set as current while the guide builds its wallpaper preview: its colors then come from
 * the sample wallpaper instead of the one set.
 */
public final class PreviewMode {
    public static PreviewMode current;
    public final int mode;

    public PreviewMode(int mode) {
        this.mode = mode;
    }
}
