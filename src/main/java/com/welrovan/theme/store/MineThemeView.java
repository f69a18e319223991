package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.LoadTask;

/**
 * The "my themes" list under its other name; its wallpapers are set through LoadTask's default mode.
 */
public class MineThemeView extends MineThemeTabView {
    public MineThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public LoadTask wallpaperTask() {
        return new LoadTask(3, this);
    }
}
