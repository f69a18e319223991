/*
 * Lists files by name only. Each element of items is a path string, and its row shows the part
 * after the last separator, so "/a/b/scene.json" shows "scene.json". An unset list shows no rows.
 */
package com.liveeffectlib.preview;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

public class PreviewListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList items;

    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // Padding is in raw pixels: 32 left and right, 16 top and bottom.
        row.setPadding(32, 16, 32, 16);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(new File((String) items.get(position)).getName());
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
