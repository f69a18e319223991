package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * The "my wallpapers" tab: the local wallpapers, shown in groups.
 */
public class MineWallpaperView extends FrameLayout {
    public ArrayList wallpapers;
    public ArrayList wallpaperGroups;
    public BaseAdapter adapter;

    public MineWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static ArrayList groupWallpapers(ArrayList wallpapers) {
        return new ArrayList(); // gap
    }
}
