/*
 * Gives the current time, and splits a millisecond time into year, month and day of month in UTC,
 * whatever the device's time zone is.
 */
package dates;

import java.util.Calendar;
import java.util.TimeZone;

public final class DateUtils {
    public static long now() {
        return System.currentTimeMillis();
    }

    public static int year(long utcTimeMs) {
        return utc(utcTimeMs).get(Calendar.YEAR);
    }

    /** Counts from 0 as in Calendar. */
    public static int month(long utcTimeMs) {
        return utc(utcTimeMs).get(Calendar.MONTH);
    }

    public static int dayOfMonth(long utcTimeMs) {
        return utc(utcTimeMs).get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar utc(long utcTimeMs) {
        // Each call builds a new Calendar, so calls share no state. For example, 0 gives the year
        // 1970, month 0 and day 1.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        calendar.setTimeInMillis(utcTimeMs);
        return calendar;
    }
}
