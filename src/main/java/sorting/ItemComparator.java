/*
 * Compares items by name, ignoring case; every mode casts both items to WallpaperItem, so items of
 * any other type throw ClassCastException.
 */
package sorting;

import com.liveeffectlib.wallpaper.WallpaperItem;

import java.util.Comparator;

/**
 * Orders list items; mode 1 orders live wallpapers.
 */
public final class ItemComparator implements Comparator<Object> {
    public final int mode;

    public ItemComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object a, Object b) {
        // String.valueOf turns a null name into the text "null", which then sorts as that word
        // instead of throwing.
        return String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(((WallpaperItem) a).name), String.valueOf(((WallpaperItem) b).name));
    }
}
