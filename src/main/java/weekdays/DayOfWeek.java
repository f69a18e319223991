package weekdays;

/** In the order of java.util.Calendar's days, Sunday first. */
public enum DayOfWeek {
    SUNDAY, MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY
}
