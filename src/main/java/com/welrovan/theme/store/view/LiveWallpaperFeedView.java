/*
 * Reads the live wallpapers saved in the live_wallpaper_items preferences, sorts them and shows
 * them in a WallpaperRecyclerView that it adds to this frame.
 */
package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.liveeffectlib.wallpaper.WallpaperRecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import sorting.ItemComparator;

public class LiveWallpaperFeedView extends FrameLayout {

    public LiveWallpaperFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Makes this the feed of own wallpapers: the live wallpapers saved on this device, by name. */
    public void setType() {
        ArrayList<WallpaperItem> items = new ArrayList<>();
        // Every stored value has to be a JSON string of one WallpaperItem, because each value is
        // cast to String and parsed by Gson.
        for (Object json : getContext().getSharedPreferences("live_wallpaper_items", 0).getAll().values()) {
            items.add(new Gson().fromJson((String) json, WallpaperItem.class));
        }
        // The preference map has no order of its own, so the order shown comes only from this
        // comparator.
        Collections.sort(items, new ItemComparator(1));
        WallpaperRecyclerView list = new WallpaperRecyclerView(getContext(), null);
        list.setWallpapers(items);
        // Each call adds one more list view and never removes a list added earlier.
        addView(list);
    }
}
