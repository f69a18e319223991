package app.calendar;

/**
 * One row of the calendar widget's event list. time is the "HH:mm - HH:mm" text or null, color the
 * calendar's colour as the provider stores it.
 */
public final class CalendarEvent {
    public final String title;
    public final String time;
    public final String color;
    public final long start;

    public CalendarEvent(String title, String time, String color, long start) {
        this.title = title;
        this.time = time;
        this.color = color;
        this.start = start;
    }

    public CalendarEvent(String title) {
        this(title, null, null, 0);
    }
}
