package androidx.appcompat.widget;

import app.calendar.CalendarWidgetView;

public final class e implements Runnable {
    public final Object owner;
    public final int mode;

    public e(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 4:
                // the calendar widget loaded its events: show them
                ((CalendarWidgetView) owner).dayGridAdapter.notifyDataSetChanged();
                break;
        }
    }
}
