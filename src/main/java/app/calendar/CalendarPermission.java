/*
 * Wraps the androidx compat check and request for READ_CALENDAR. check returns the granted or
 * denied code, and request tags the prompt with REQUEST_PERMISSION.
 */
package app.calendar;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and requests the calendar permission of the calendar widget.
 */
public final class CalendarPermission {
    /**
     * Comes back in the activity's permission-result callback, which uses it to tell this request
     * apart.
     */
    public static final int REQUEST_PERMISSION = 1;

    public static int check(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_CALENDAR");
    }

    public static int check(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, "android.permission.READ_CALENDAR");
    }

    public static void request(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSION);
    }
}
