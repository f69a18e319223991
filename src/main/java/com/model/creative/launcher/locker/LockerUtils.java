/*
 * Small helpers: a unit suffix lookup, and an intent rendered as a URI string.
 */
package com.model.creative.launcher.locker;

import android.content.Intent;

public final class LockerUtils {
    private static final String[] UNIT_SUFFIXES = {"px", "em", "ex", "in", "cm", "mm", "pt", "pc", "%"};

    public static String unitSuffix(int unit) {
        // unit runs from 1 to 9: 1 gives px and 9 gives %.
        return UNIT_SUFFIXES[unit - 1];
    }

    public static String describeIntent(Intent intent) {
        return intent == null ? "null" : intent.toUri(0);
    }
}
