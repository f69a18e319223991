package com.welrovan.theme.store;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * The local wallpapers page of the store.
 */
public class WallpaperLocalView extends FrameLayout {
    public final Context context;
    public ArrayList wallpapers;
    public BaseAdapter adapter;
    /** Registered until the first wallpaper change arrives. */
    public BroadcastReceiver receiver;
    /** The activity that gets the picked images back. */
    public final Activity WallpaperPickerActivity;

    public WallpaperLocalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.WallpaperPickerActivity = context instanceof Activity ? (Activity) context : null;
    }
}
