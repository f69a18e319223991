package com.welrovan.toolboxlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import h4.WallpaperItem;

import java.util.ArrayList;

/**
 * Toolbox card listing wallpapers.
 */
public class ToolboxWallpaperView extends ToolboxWidgetView {
    public final ArrayList<WallpaperItem> wallpaperList = new ArrayList<>();
    public final WallpaperAdapter wallpaperAdapter = new WallpaperAdapter();

    public ToolboxWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // gap
    }

    public final class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // gap
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // gap
        }

        @Override
        public int getItemCount() {
            return wallpaperList.size();
        }
    }
}
