package livewallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.ArrayList;

import parallax.ParallaxDrawer;

/**
 * Holds the wallpaper's image layers and paints them. draw walks layers, which only reload builds,
 * so reload must run before the first draw. items is read as a list of file paths.
 */
public class WallpaperRenderer {
    public ArrayList<RenderLayer> layers;
    public ArrayList items;
    public float sensitivityX;
    public float sensitivityY;

    /** Rebuilds the layers from items, one parallax layer for each image file, back to front. */
    public void reload() {
        ArrayList<RenderLayer> list = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                // Each item must be a String path. A file that fails to decode is skipped, so
                // there may be fewer layers than items.
                Bitmap bitmap = BitmapFactory.decodeFile((String) item);
                if (bitmap == null) {
                    continue;
                }
                ParallaxDrawer drawer = new ParallaxDrawer();
                // The sensitivities are copied when reload runs, so later changes to these fields
                // take effect only after another reload.
                drawer.sensitivityX = sensitivityX;
                drawer.sensitivityY = sensitivityY;
                RenderLayer layer = new RenderLayer();
                layer.drawer = drawer;
                layer.bitmap = bitmap;
                list.add(layer);
            }
        }
        // The new list replaces layers only once it is complete.
        layers = list;
    }

    public void draw(Canvas canvas, float x, float y) {
        // The black fill clears the previous frame. Layers are then painted in list order, so
        // later ones cover earlier ones.
        canvas.drawColor(Color.BLACK);
        for (RenderLayer layer : layers) {
            layer.drawer.draw(canvas, layer.bitmap, x, y);
        }
    }
}
