package com.liveeffectlib.category;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.liveeffectlib.wallpaper.WallpaperItem;
import com.liveeffectlib.wallpaper.WallpaperRecyclerView;

import java.util.ArrayList;

/**
 * The live wallpaper categories page: a tap on a category lists its wallpapers here.
 */
public class CategoryRecycleView extends WallpaperRecyclerView {
    public final ArrayList<String> categories = new ArrayList<>();

    public CategoryRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the categories of the items, in the order they first come. */
    public void setCategories(ArrayList list) {
        categories.clear();
        for (Object item : list) {
            String category = ((WallpaperItem) item).category;
            if (category != null && !categories.contains(category)) {
                categories.add(category);
            }
        }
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
                String category = categories.get(position);
                ((TextView) holder.itemView).setText(category);
                holder.itemView.setOnClickListener(v -> {
                    ArrayList<Object> items = new ArrayList<>();
                    for (Object item : list) {
                        if (category.equals(((WallpaperItem) item).category)) {
                            items.add(item);
                        }
                    }
                    setWallpapers(items);
                });
            }

            @Override
            public int getItemCount() {
                return categories.size();
            }
        });
    }
}
