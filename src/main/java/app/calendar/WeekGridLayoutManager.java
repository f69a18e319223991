/*
 * A linear layout for the calendar widget that never scrolls vertically and keeps a reference to
 * that widget.
 */
package app.calendar;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class WeekGridLayoutManager extends LinearLayoutManager {
    public final CalendarWidgetView widget;

    public WeekGridLayoutManager(CalendarWidgetView widget, Context context) {
        super(context);
        this.widget = widget;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
