/*
 * Compares objects by the mode chosen at construction. Any mode but 1 treats every pair as equal,
 * so a stable sort keeps their order.
 */
package app.calendar;

import java.util.Comparator;

public final class EventComparator implements Comparator {
    public final int mode;

    public EventComparator(int mode) {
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
