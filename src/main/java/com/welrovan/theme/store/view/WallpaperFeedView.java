/*
 * A three-column grid of wallpapers backed by an ActivityHolder adapter. load passes a name to
 * that adapter along with WallpaperBean as the item type.
 */
package com.welrovan.theme.store.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.GridView;

import adapter.ActivityHolder;
import bean.WallpaperBean;

public class WallpaperFeedView extends FrameLayout {
    public ActivityHolder adapter;

    public WallpaperFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Outside an Activity context no grid is added and adapter stays null, so load can't be
        // used there.
        if (context instanceof Activity) {
            adapter = new ActivityHolder((Activity) context);
            adapter.clickHost = this;
            adapter.clickMode = 1;
            GridView grid = new GridView(context);
            grid.setNumColumns(3);
            grid.setAdapter(adapter);
            addView(grid);
        }
    }

    public void load(String name) {
        adapter.load(name, WallpaperBean.class);
    }
}
