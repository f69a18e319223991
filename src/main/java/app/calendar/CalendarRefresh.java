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
            case 4:
                // the calendar widget loaded its events: show them
                ((CalendarWidgetView) owner).dayGridAdapter.notifyDataSetChanged();
                break;
        }
    }
}
