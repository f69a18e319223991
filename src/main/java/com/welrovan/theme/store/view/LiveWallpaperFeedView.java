package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A feed of live wallpapers, one page of the live wallpaper pager.
 */
public class LiveWallpaperFeedView extends FrameLayout {

    public LiveWallpaperFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType() {
        // gap
    }
}
