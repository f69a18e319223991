package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * The "my themes" tab: lists the installed and downloaded themes and marks the applied one.
 */
public class MineThemeTabView extends FrameLayout {
    public static int sState;

    public final Context context;
    public ArrayList themes;
    public BaseAdapter adapter;
    /** File or package name of the applied theme. */
    public String currentTheme;

    public MineThemeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setCurrentTheme(String theme) {
        this.currentTheme = theme;
    }

    /** Goes back to the default theme. */
    public void resetTheme(int reason) {
        // gap
    }

    public void reloadThemes() {
        // gap
    }

    // called once a wallpaper picked from this tab has been set
    public void onWallpaperApplied() {
        // gap
    }
}
