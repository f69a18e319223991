/*
 * Shows locally saved wallpapers as rows of three images in a list that fills the view. Paths are
 * loaded once at construction and split by groupWallpapers into row lists. The adapter draws one
 * row per group. A receiver for the system wallpaper-changed broadcast stays registered while the
 * view is attached.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;

import app.dialog.LocalWallpapers;
import app.wallpaper.AppBroadcastReceiver;

/**
 * The "my wallpapers" tab: the local wallpapers, shown in groups, above the saved live wallpapers.
 */
public class MineWallpaperView extends LinearLayout {
    /**
     * Images per row. It also divides the screen width to give the row height; for example, 1080
     * px gives rows 360 px tall.
     */
    public static final int GROUP_SIZE = 3;
    public ArrayList wallpapers;
    public ArrayList wallpaperGroups;
    public BaseAdapter adapter;
    public AppBroadcastReceiver receiver;

    public MineWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        wallpapers = LocalWallpapers.load();
        // Groups are built once here, so later changes to wallpapers do not show until the groups
        // are rebuilt.
        wallpaperGroups = groupWallpapers(wallpapers);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return wallpaperGroups.size();
            }

            @Override
            public Object getItem(int position) {
                return wallpaperGroups.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            // a row of the group's wallpapers, one image each
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A new row is built on every call, and its images come straight from the group's
                // paths.
                LinearLayout row = new LinearLayout(getContext());
                for (Object path : (ArrayList) wallpaperGroups.get(position)) {
                    ImageView image = new ImageView(getContext());
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    image.setImageURI(Uri.fromFile(new File((String) path)));
                    row.addView(image, new LinearLayout.LayoutParams(0, getResources().getDisplayMetrics().widthPixels / GROUP_SIZE, 1f));
                }
                // The weight sum is fixed at GROUP_SIZE, so a last row of one or two images still
                // gives each image a third of the width instead of stretching it.
                row.setWeightSum(GROUP_SIZE);
                return row;
            }
        };
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        // A height of 0 with weight 1 lets the list take the space left in the vertical layout.
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        receiver = new AppBroadcastReceiver(this, 5);
        // Exported because this broadcast comes from the system.
        ContextCompat.registerReceiver(getContext(), receiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED), ContextCompat.RECEIVER_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }

    /**
     * Splits the paths into consecutive chunks of GROUP_SIZE; for example, 7 paths give [0..2],
     * [3..5] and [6], and an empty list gives no groups. Each chunk is copied into its own
     * ArrayList instead of keeping the subList view.
     */
    public static ArrayList groupWallpapers(ArrayList wallpapers) {
        ArrayList<ArrayList> groups = new ArrayList<>();
        for (int i = 0; i < wallpapers.size(); i += GROUP_SIZE) {
            groups.add(new ArrayList(wallpapers.subList(i, Math.min(i + GROUP_SIZE, wallpapers.size()))));
        }
        return groups;
    }
}
