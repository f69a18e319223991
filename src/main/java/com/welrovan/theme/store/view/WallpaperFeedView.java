package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A feed of store wallpapers; a tap on one opens its detail screen.
 */
public class WallpaperFeedView extends FrameLayout {

    public WallpaperFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
