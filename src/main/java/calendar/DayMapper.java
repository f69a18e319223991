package calendar;

import java.util.Calendar;
import java.util.TimeZone;

public class DayMapper {
    /** Index of the day in the week, 0 for Sunday; month counts from 0 as in Calendar. */
    public int dayOfWeek(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }
}
