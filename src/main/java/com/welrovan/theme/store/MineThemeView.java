package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MineThemeView extends FrameLayout {
    public static int sState;

    public final Context context;

    public MineThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    // called once a wallpaper picked from this view has been set
    public void onWallpaperApplied() {
        // gap
    }
}
