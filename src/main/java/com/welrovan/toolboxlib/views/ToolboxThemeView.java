/*
 * A toolbox card that shows themes as a horizontal scrolling row of previews with names, under a
 * themes title. The constructor inflates the shared toolbox list layout into this view and
 * attaches ThemeAdapter, which reads themeList for every row. themeList starts empty, so rows only
 * appear after it is filled and themeAdapter is notified. Each row loads its preview image with
 * Glide and gets a ClickListener built from this view, its position and its item.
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

import app.ui.ClickListener;

import com.bumptech.glide.Glide;
import com.welrovan.toolboxlib.R;

import java.util.ArrayList;

public class ToolboxThemeView extends ToolboxWidgetView {
    public final ArrayList<ThemeItem> themeList = new ArrayList<>();
    public final ThemeAdapter themeAdapter = new ThemeAdapter();

    public ToolboxThemeView(Context context, AttributeSet attrs) {
        // 0 means no default style attribute. The parent constructor hooks weather updates only
        // for subclasses that implement WeatherUpdateListener.
        super(context, attrs, 0);
        // attachToRoot true makes the inflated layout a child of this view, so the findViewById
        // calls below search inside it.
        LayoutInflater.from(context).inflate(R.layout.toolbox_list_view, this, true);
        ((TextView) findViewById(R.id.toolbox_list_title)).setText(R.string.toolbox_themes);
        RecyclerView list = findViewById(R.id.toolbox_list);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(themeAdapter);
    }

    public final class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.toolbox_preview_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ThemeItem item = themeList.get(position);
            ImageView preview = holder.itemView.findViewById(R.id.toolbox_preview);
            // Glide.with(view) ties the load to that view's lifecycle. Loading into a reused
            // ImageView replaces the request it had for an earlier row.
            Glide.with(preview).load(item.preview).into(preview);
            ((TextView) holder.itemView.findViewById(R.id.toolbox_preview_name)).setText(item.name);
            // The listener gets the position and item as they are at bind time.
            holder.itemView.setOnClickListener(new ClickListener(ToolboxThemeView.this, position, themeList.get(position)));
        }

        @Override
        public int getItemCount() {
            return themeList.size();
        }
    }
}
