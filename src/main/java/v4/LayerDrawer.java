package v4;

/**
 * Draws one layer of a live wallpaper.
 */
public interface LayerDrawer {
}
