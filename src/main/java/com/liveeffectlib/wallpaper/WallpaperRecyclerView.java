/*
 * A vertical list of wallpapers that opens the preview screen for a tapped row. setWallpapers
 * copies the given elements into wallpapers and installs a fresh adapter over that copy. A row
 * shows a WallpaperItem's name, or toString for any other element. open sends the item as JSON in
 * the "item" extra, which PreviewActivity reads back as a WallpaperItem.
 */
package com.liveeffectlib.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.liveeffectlib.preview.PreviewActivity;

import java.util.ArrayList;

public class WallpaperRecyclerView extends RecyclerView {
    public boolean headerEnabled = true;
    public boolean footerEnabled = true;
    public final ArrayList<Object> wallpapers = new ArrayList<>();

    public WallpaperRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * This is a raw list; its elements are copied, so the caller may clear or reuse it afterwards.
     */
    public void setWallpapers(ArrayList list) {
        wallpapers.clear();
        wallpapers.addAll(list);
        // A new adapter on every call makes the whole list rebind from scratch.
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setPadding(32, 32, 32, 32);
                return new ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                Object item = wallpapers.get(position);
                ((TextView) holder.itemView).setText(item instanceof WallpaperItem ? ((WallpaperItem) item).name : item.toString());
                // The listener is set on each bind, so a recycled row opens the item it now shows.
                holder.itemView.setOnClickListener(v -> open(item));
            }

            @Override
            public int getItemCount() {
                return wallpapers.size();
            }
        });
    }

    public void open(Object item) {
        // Gson serialises the item's fields, and the receiving screen parses them as a
        // WallpaperItem.
        getContext().startActivity(new Intent(getContext(), PreviewActivity.class).putExtra("item", new Gson().toJson(item)));
    }
}
