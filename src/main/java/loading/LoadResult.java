package loading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * The outcome of loading an image; state 2 means it loaded, 3 that it could not be read.
 */
public class LoadResult {
    public int state;
    public Bitmap bitmap;

    /** Decodes the image at uri, scaled down by powers of two until no side exceeds maxSize. */
    public static LoadResult load(Context context, Uri uri, int maxSize) {
        LoadResult result = new LoadResult();
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxSize) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                result.bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            result.bitmap = null;
        }
        result.state = result.bitmap != null ? 2 : 3;
        return result;
    }
}
