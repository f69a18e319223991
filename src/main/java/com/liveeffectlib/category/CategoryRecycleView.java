/*
 * A WallpaperRecyclerView that first shows the distinct category names of its WallpaperItem list.
 * Opening a category string then shows only the items in that category, and opening any other
 * object goes to the superclass. setCategories must run before a string is opened, since open
 * filters the list it stored.
 */
package com.liveeffectlib.category;

import android.content.Context;
import android.util.AttributeSet;

import com.liveeffectlib.wallpaper.WallpaperItem;
import com.liveeffectlib.wallpaper.WallpaperRecyclerView;

import java.util.ArrayList;

public class CategoryRecycleView extends WallpaperRecyclerView {
    public final ArrayList<String> categories = new ArrayList<>();
    public ArrayList list;

    public CategoryRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the categories of the items, in the order they first come. */
    public void setCategories(ArrayList list) {
        this.list = list;
        categories.clear();
        for (Object item : list) {
            String category = ((WallpaperItem) item).category;
            // Null categories are skipped, and each name is added once.
            if (category != null && !categories.contains(category)) {
                categories.add(category);
            }
        }
        // The categories list itself is handed over, so the next setCategories call clears and
        // refills what is shown.
        setWallpapers(categories);
    }

    @Override
    public void open(Object item) {
        if (!(item instanceof String)) {
            super.open(item);
            return;
        }
        ArrayList<Object> items = new ArrayList<>();
        for (Object wallpaper : list) {
            // Items with a null category never match.
            if (item.equals(((WallpaperItem) wallpaper).category)) {
                items.add(wallpaper);
            }
        }
        setWallpapers(items);
    }
}
