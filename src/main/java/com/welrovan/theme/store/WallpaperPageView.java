package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WallpaperPageView extends FrameLayout {
    public WallpaperPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh() {
        // gap
    }
}
