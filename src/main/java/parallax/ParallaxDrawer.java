package parallax;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import livewallpaper.LayerDrawer;

public class ParallaxDrawer implements LayerDrawer {
    public float sensitivityX = 0.5f;
    public float sensitivityY = 0.5f;

    @Override
    public void draw(Canvas canvas, Bitmap bitmap, float x, float y) {
        // The layer is drawn a tenth larger than the canvas, so a full shift never shows its edge.
        int w = canvas.getWidth(), h = canvas.getHeight();
        int dx = (int) (w * 0.05f * sensitivityX * x), dy = (int) (h * 0.05f * sensitivityY * y);
        canvas.drawBitmap(bitmap, null, new Rect(-w / 20 + dx, -h / 20 + dy, w + w / 20 + dx, h + h / 20 + dy), null);
    }
}
