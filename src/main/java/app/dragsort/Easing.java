package app.dragsort;

public final class Easing {
    /** end - factor * x * y; with (2, t - 1, t - 1, 1) the decelerating end of a curve, 1 at t = 1. */
    public static float decelerate(float factor, float x, float y, float end) {
        return end - factor * x * y;
    }
}
