package com.google.android.exoplayer2.drm;

public final class a_2 {
    /**
     * (a + b) * c + d: the calendar's cell count, (weeks + partial week) * 7 + 7 header cells.
     */
    public static int e(int a, int b, int c, int d) {
        return (a + b) * c + d;
    }
}
