package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.welrovan.theme.store.view.WallpaperFeedView;

/**
 * A page of the WALLPAPER tab: the feed of the node list named by its tag.
 */
public class WallpaperPageView extends FrameLayout {
    public final WallpaperFeedView feedView;

    public WallpaperPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        feedView = new WallpaperFeedView(context, null);
        addView(feedView);
    }

    public void refresh() {
        feedView.load((String) getTag());
    }
}
