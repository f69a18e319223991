package time;

import org.dmfs.rfc5545.DateTime;

import java.util.TimeZone;

/**
 * A point in time in the local time zone, as lib-recur's DateTime.
 */
public final class EpochTime {
    public final DateTime dateTime;

    public EpochTime(long millis) {
        this(new DateTime(TimeZone.getDefault(), millis));
    }

    public EpochTime(DateTime dateTime) {
        this.dateTime = dateTime;
    }

    public long toMillis() {
        return dateTime.getTimestamp();
    }
}
