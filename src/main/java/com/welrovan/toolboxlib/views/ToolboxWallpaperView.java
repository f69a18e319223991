/*
 * A toolbox card that lists wallpaper previews in a horizontal scrolling row under a wallpapers
 * title. It uses the same list layout and preview row as the theme card. The adapter reads
 * wallpaperList at each bind, and that list starts empty, so rows only appear once it is filled
 * and wallpaperAdapter is notified. Rows show only the image, with no name and no click handler.
 */
package com.welrovan.toolboxlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welrovan.toolboxlib.R;

import java.util.ArrayList;

public class ToolboxWallpaperView extends ToolboxWidgetView {
    public final ArrayList<WallpaperItem> wallpaperList = new ArrayList<>();
    public final WallpaperAdapter wallpaperAdapter = new WallpaperAdapter();

    public ToolboxWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.toolbox_list_view, this, true);
        ((TextView) findViewById(R.id.toolbox_list_title)).setText(R.string.toolbox_wallpapers);
        RecyclerView list = findViewById(R.id.toolbox_list);
        // reverseLayout false keeps the rows in list order starting from the start edge.
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(wallpaperAdapter);
    }

    public final class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.toolbox_preview_item, parent, false);
            // The name label is hidden once, when the row is created. Recycled rows therefore keep
            // it hidden, and binding only has to set the image.
            view.findViewById(R.id.toolbox_preview_name).setVisibility(View.GONE);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView preview = holder.itemView.findViewById(R.id.toolbox_preview);
            // Glide loads the item's preview path or address into this row's image and replaces
            // any earlier load on that view.
            Glide.with(preview).load(wallpaperList.get(position).preview).into(preview);
        }

        @Override
        public int getItemCount() {
            return wallpaperList.size();
        }
    }
}
