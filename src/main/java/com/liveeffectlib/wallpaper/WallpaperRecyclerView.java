package com.liveeffectlib.wallpaper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The list of live wallpapers, with an optional header and footer row.
 */
public class WallpaperRecyclerView extends RecyclerView {
    public boolean headerEnabled = true;
    public boolean footerEnabled = true;
    public final ArrayList<Object> wallpapers = new ArrayList<>();

    public WallpaperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWallpapers(ArrayList list) {
        wallpapers.clear();
        wallpapers.addAll(list);
        // gap
    }
}
