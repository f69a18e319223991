/*
 * Runnable that, in mode 4, refreshes a CalendarWidgetView's day grid adapter; any other mode does
 * nothing. When mode is 4, the owner must be a CalendarWidgetView, or the cast fails.
 */
package callback;

import app.calendar.CalendarWidgetView;

public final class LoadCallback implements Runnable {
    public final Object owner;
    public final int mode;

    public LoadCallback(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 4:
                // the calendar widget found no events: show its placeholder row
                ((CalendarWidgetView) owner).dayGridAdapter.notifyDataSetChanged();
                break;
        }
    }
}
