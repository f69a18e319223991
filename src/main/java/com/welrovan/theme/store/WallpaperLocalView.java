/*
 * Shows local wallpaper images in a three-column grid, after a leading tile labelled for picking
 * images, and passes taps to a PickerItemClickListener. Paths are loaded once in the constructor
 * and drawn with Glide. A receiver for the system wallpaper-changed broadcast is registered at
 * construction and unregistered on detach, unless the field is already null.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.model.creative.launcher.R;

import java.io.File;
import java.util.ArrayList;

import app.dialog.LocalWallpapers;
import app.wallpaper.AppBroadcastReceiver;
import picker.PickerItemClickListener;

public class WallpaperLocalView extends FrameLayout {
    public final Context context;
    public ArrayList wallpapers;
    public BaseAdapter adapter;
    /** Registered until the first wallpaper change arrives. */
    public BroadcastReceiver receiver;
    /** The activity that gets the picked images back. */
    public final Activity activity;

    public WallpaperLocalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Null when the view's context is not an Activity, for example a wrapped context.
        this.activity = context instanceof Activity ? (Activity) context : null;
        // Called unconditionally here, unlike the screens that first check themeDir.
        KKStoreTabHostActivity.initStoragePath(context);
        wallpapers = LocalWallpapers.load();
        GridView grid = new GridView(context);
        grid.setNumColumns(3);
        adapter = new LocalAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new PickerItemClickListener(this, 1));
        addView(grid);
        receiver = new AppBroadcastReceiver(this, 6);
        // Exported because the system sends this broadcast.
        ContextCompat.registerReceiver(context, receiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED), ContextCompat.RECEIVER_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check, together with clearing the field, means the receiver is unregistered at
        // most once.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /** Entry 0 opens the system picker; entry n shows wallpapers[n - 1]. */
    class LocalAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One extra entry for the pick tile, so an empty list still shows that tile.
            return wallpapers.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Position n maps to wallpapers[n - 1]; for example, position 3 maps to index 2.
            return position == 0 ? null : wallpapers.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep recycling apart: position 0 only receives a TextView convertView
            // and the others only ImageViews, which the casts in getView rely on.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every tile has a fixed height from the dimen and fills its column's width.
            int size = getResources().getDimensionPixelSize(R.dimen.wallpaper_tile_size);
            if (position == 0) {
                TextView pick = convertView != null ? (TextView) convertView : new TextView(context);
                pick.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
                pick.setGravity(Gravity.CENTER);
                pick.setBackgroundResource(R.color.wallpaper_tile_normal);
                pick.setText(R.string.wallpaper_pick_images);
                return pick;
            }
            ImageView image = convertView != null ? (ImageView) convertView : new ImageView(context);
            image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(image).load(new File((String) getItem(position))).into(image);
            return image;
        }
    }
}
