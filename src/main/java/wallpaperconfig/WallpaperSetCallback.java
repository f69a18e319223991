/*
 * Declares the one callback, markReady, that an implementer uses to signal readiness.
 */
package wallpaperconfig;

public interface WallpaperSetCallback {
    void markReady();
}
