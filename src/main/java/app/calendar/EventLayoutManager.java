/*
 * Lays items out in seven columns and refuses vertical scrolling.
 */
package app.calendar;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class EventLayoutManager extends GridLayoutManager {
    public EventLayoutManager(Context context) {
        super(context, 7);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
