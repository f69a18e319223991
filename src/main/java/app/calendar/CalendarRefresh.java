package app.calendar;

public final class CalendarRefresh implements Runnable {
    public final Object owner;
    public final int mode;

    public CalendarRefresh(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 1:
            case 4:
                // the calendar widget's events are loaded and in place: rebind the list
                ((CalendarWidgetView) owner).dayGridAdapter.notifyDataSetChanged();
                break;
        }
    }
}
