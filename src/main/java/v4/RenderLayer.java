package v4;

import android.graphics.Bitmap;

public class RenderLayer {
    public LayerDrawer drawer;
    public Bitmap bitmap;
}
