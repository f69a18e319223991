package livewallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public interface LayerDrawer {
    /** Draws the layer's image, the wallpaper scrolled or tilted by x and y (-1 to 1). */
    void draw(Canvas canvas, Bitmap bitmap, float x, float y);
}
