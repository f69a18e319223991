package com.google.android.material.color.utilities;

import java.util.Comparator;

import app.calendar.CalendarEvent;

public final class l implements Comparator {
    public final int mode;

    public l(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (mode) {
            case 1:
                // calendar events, earliest start first
                return Long.compare(((CalendarEvent) a).start, ((CalendarEvent) b).start);
            default:
                return 0;
        }
    }
}
