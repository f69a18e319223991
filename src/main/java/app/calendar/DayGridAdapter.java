/*
 * Reads the widget's shared events list under a lock on that list, both for the count and for each
 * row. The colour string is parsed as a decimal int with its alpha forced to opaque.
 */
package app.calendar;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of the day's events, one row of weekRowHeight each: the title, then the time when it
 * has one, in the calendar's colour.
 */
public final class DayGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final CalendarWidgetView widget;

    public DayGridAdapter(CalendarWidgetView widget) {
        this.widget = widget;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setMaxLines(2);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        // Sizes the row on every bind, so a changed weekRowHeight also reaches recycled rows; -1
        // is a MATCH_PARENT width.
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, widget.weekRowHeight));
        CalendarEvent event;
        synchronized (widget.events) {
            // The list may have shrunk since the count was read; a row past its end keeps its
            // previous text.
            if (position >= widget.events.size()) {
                return;
            }
            event = (CalendarEvent) widget.events.get(position);
        }
        row.setText(event.time == null ? event.title : event.title + "\n" + event.time);
        int color = Color.BLACK;
        if (event.color != null) {
            try {
                // OR-ing 0xFF000000 forces full alpha, for example "255" becomes 0xFF0000FF; text
                // that is not an int leaves the colour black.
                color = Integer.parseInt(event.color) | 0xFF000000;
            } catch (NumberFormatException ignored) {
            }
        }
        row.setTextColor(color);
    }

    @Override
    public int getItemCount() {
        synchronized (widget.events) {
            return widget.events.size();
        }
    }
}
