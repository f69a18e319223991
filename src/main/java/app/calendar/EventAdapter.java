/*
 * Binds each dayCells string to a centred TextView in the widget's typeface, and takes the item
 * count straight from dayCells.
 */
package app.calendar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The month grid: one cell per entry of the widget's dayCells, sized cellWidth by cellHeight, with
 * the selected day marked.
 */
public final class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final CalendarWidgetView widget;

    public EventAdapter(CalendarWidgetView widget) {
        this.widget = widget;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setTypeface(widget.typeface);
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView cell = (TextView) holder.itemView;
        // Layout params are set on every bind, so a recycled cell picks up the current cellWidth
        // and cellHeight.
        cell.setLayoutParams(new RecyclerView.LayoutParams(widget.cellWidth, widget.cellHeight));
        String day = widget.dayCells.get(position);
        cell.setText(day);
        // The first seven cells form the header row and are never marked. A day cell matches when
        // its text equals selectedDay as decimal text, for example "12" for 12.
        boolean selected = position >= 7 && day.equals("" + widget.selectedDay);
        cell.setTextColor(selected ? Color.RED : Color.BLACK);
    }

    @Override
    public int getItemCount() {
        return widget.dayCells.size();
    }
}
