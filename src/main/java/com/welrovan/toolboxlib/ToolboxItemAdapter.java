/*
 * Binds a list of ToolboxItem to inflated toolbox_item rows, setting each row's icon, title and
 * click. The context has to be the hosting Activity, because the click casts it to one.
 */
package com.welrovan.toolboxlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows the tools of one toolbox grid. Tapping a tool hands its action key back to the screen's
 * caller as "toolbox_key" and closes the screen.
 */
public class ToolboxItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<ToolboxItem> items;

    public ToolboxItemAdapter(Context context, ArrayList<ToolboxItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.toolbox_item, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough here. The
        // row's views are looked up again at each bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ToolboxItem item = items.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.toolbox_item_icon)).setImageResource(item.iconRes);
        ((TextView) holder.itemView.findViewById(R.id.toolbox_item_title)).setText(item.title);
        // The listener is replaced at each bind, so a recycled row always returns the item bound
        // to it now.
        holder.itemView.setOnClickListener(v -> {
            Activity activity = (Activity) context;
            // The result is set before finish so that the caller's result callback receives the
            // key.
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("toolbox_key", item.action));
            activity.finish();
        });
    }

    @Override
    public int getItemCount() {
        // The list is kept as passed in, not copied, so changes to it need a notify call before
        // the rows update.
        return items.size();
    }
}
