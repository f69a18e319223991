package com.google.android.material.internal;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks and requests the calendar permission of the calendar widget.
 */
public final class e {
    public static final int REQUEST_PERMISSION = 1;

    public static int y(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_CALENDAR");
    }

    public static int z(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, "android.permission.READ_CALENDAR");
    }

    public static void r(Activity activity, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_PERMISSION);
    }
}
