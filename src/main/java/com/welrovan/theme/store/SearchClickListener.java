/*
 * Handles clicks according to a mode number; only mode 19 acts, and any other mode ignores the
 * click.
 */
package com.welrovan.theme.store;

import android.content.Intent;
import android.view.View;

import com.liveeffectlib.search.SearchActivity;

public final class SearchClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public SearchClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 19: {
                // the live wallpaper store's search button opens the search screen
                LiveWallpaperActivity activity = (LiveWallpaperActivity) target;
                // The current wallpaper list is passed as Gson JSON in the "wallpapers" extra. In
                // this mode, target must be a LiveWallpaperActivity or the cast fails.
                activity.startActivity(new Intent(activity, SearchActivity.class)
                        .putExtra("wallpapers", new com.google.gson.Gson().toJson(activity.wallpaperList.wallpapers)));
                break;
            }
        }
    }
}
