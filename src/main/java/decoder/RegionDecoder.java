/*
 * Decodes a rectangle of an image into a bitmap, and reports the full width and height of that
 * image.
 */
package decoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

public interface RegionDecoder {
    Bitmap decodeRegion(Rect rect, BitmapFactory.Options options);

    int getWidth();

    int getHeight();
}
