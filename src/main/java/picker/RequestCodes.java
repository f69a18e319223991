/*
 * While attached, the view listens for frame update broadcasts, and on attach it also shows the
 * entry already stored under key. An update paints the frame's color as the background and the
 * entry's first photo, cropped to fill, inside a 16-pixel padding.
 */
package picker;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.model.creative.launcher.R;

import java.util.Arrays;

import app.util.Dispatcher;
import app.wallpaper.AppBroadcastReceiver;

/**
 * The photo-frame widget view: shows the photo of the entry stored under its key, in its frame.
 */
public class RequestCodes extends ImageView {
    public static final int CROP_PHOTO = 2;

    public cache.EntryCache cache;
    public int key;
    /**
     * Mode 2 of AppBroadcastReceiver; it is registered on attach and unregistered on detach, so
     * the two must stay paired.
     */
    public final AppBroadcastReceiver receiver = new AppBroadcastReceiver(this, 2);

    public RequestCodes(Context context, int key) {
        super(context);
        this.key = key;
        // Entries are looked up through Dispatcher's loadEntry, bound to this view's context.
        this.cache = new Dispatcher(context)::loadEntry;
        setScaleType(ScaleType.CENTER_CROP);
        setPadding(16, 16, 16, 16);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ContextCompat.registerReceiver(getContext(), receiver,
                new IntentFilter("com.model.creative..rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT"), ContextCompat.RECEIVER_NOT_EXPORTED);
        // If there is no entry yet, the view stays blank until an update arrives.
        cache.CacheEntry entry = cache.getEntry(key);
        if (entry != null) {
            onEntryUpdated(entry);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(receiver);
    }

    public void onEntryUpdated(cache.CacheEntry entry) {
        // The frame's index in rahmen_names picks its color at the same index in rahmen_colors, so
        // the two arrays must stay aligned. An unknown name gives -1, which sets color 0, a
        // transparent background.
        int frame = Arrays.asList(getResources().getStringArray(R.array.rahmen_names)).indexOf(entry.name);
        setBackgroundColor(frame < 0 ? 0 : getResources().getIntArray(R.array.rahmen_colors)[frame]);
        // Only the first path is shown. It names a file in the app's private files directory, and
        // with no paths the previous image stays.
        if (!entry.paths.isEmpty()) {
            setImageBitmap(BitmapFactory.decodeFile(getContext().getFileStreamPath((String) entry.paths.get(0)).getPath()));
        }
    }
}
