package androidx.core.content.res;

public final class a_2 {
    /** end - factor * x * y; with (2, t - 1, t - 1, 1) the decelerating end of a curve, 1 at t = 1. */
    public static float D(float factor, float x, float y, float end) {
        return end - factor * x * y;
    }
}
