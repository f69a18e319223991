package com.android.billingclient.api;

/**
 * Mode 14 is set as e while the guide builds its wallpaper preview: its colors then come from the
 * sample wallpaper instead of the one set.
 */
public final class l {
    public static l e;
    public final int mode;

    public l(int mode) {
        this.mode = mode;
    }
}
