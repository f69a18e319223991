/*
 * Binds a picked image's Uri to its tile view and tags the view with the tile so handlers can find
 * it. The thumbnail loads on the shared background executor.
 */
package tiles;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.android.wallpaperpicker.WallpaperPickerActivity;

import loading.LoadResult;
import wallpaper.TaskExecutor;
import wallpaper.WallpaperTask;

public class PickedImageTile {
    public View view;
    public final Uri uri;

    public PickedImageTile(Uri uri, View view) {
        this.uri = uri;
        this.view = view;
        view.setTag(this);
    }

    /** Decodes the thumbnail off the main thread; the tile is then shown and finished on it. */
    public void load(WallpaperPickerActivity activity, int size) {
        TaskExecutor.execute(() -> {
            LoadResult result = LoadResult.load(activity, uri, size);
            // The bitmap is shown only for state 2. The WallpaperTask runs for every result, after
            // the bitmap post, since both go through the same UI thread queue.
            if (result.state == 2) {
                activity.runOnUiThread(() -> ((ImageView) view).setImageBitmap(result.bitmap));
            }
            activity.runOnUiThread(new WallpaperTask(this, result, activity));
        });
    }
}
