package com.welrovan.toolboxlib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ClickListener;

import h4.ThemeItem;

import java.util.ArrayList;

/**
 * Toolbox card listing themes; picking one hands it back to the activity's caller.
 */
public class ToolboxThemeView extends ToolboxWidgetView {
    public final ArrayList<ThemeItem> themeList = new ArrayList<>();
    public final ThemeAdapter themeAdapter = new ThemeAdapter();

    public ToolboxThemeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // gap
    }

    public final class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // gap
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // gap: the item's preview and name
            holder.itemView.setOnClickListener(new ClickListener(ToolboxThemeView.this, position, themeList.get(position)));
        }

        @Override
        public int getItemCount() {
            return themeList.size();
        }
    }
}
