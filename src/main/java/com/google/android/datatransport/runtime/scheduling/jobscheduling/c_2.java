package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import app.calendar.CalendarWidgetView;

public final class c_2 implements Runnable {
    public final Object owner;
    public final int mode;

    public c_2(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 1:
                // the calendar widget's events are in place: rebind the list
                ((CalendarWidgetView) owner).dayGridAdapter.notifyDataSetChanged();
                break;
        }
    }
}
