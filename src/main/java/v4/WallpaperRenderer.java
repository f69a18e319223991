package v4;

import java.util.ArrayList;

/**
 * Draws a live wallpaper from its layers.
 */
public class WallpaperRenderer {
    public ArrayList<RenderLayer> layers;
    public ArrayList items;
    public float sensitivityX;
    public float sensitivityY;

    /** Rebuilds the layers from items. */
    public void reload() {
        // gap
    }
}
