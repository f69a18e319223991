package livewallpaper;

import android.graphics.Bitmap;

/**
 * Pairs a layer's bitmap with the drawer that paints it.
 */
public class RenderLayer {
    public LayerDrawer drawer;
    public Bitmap bitmap;
}
