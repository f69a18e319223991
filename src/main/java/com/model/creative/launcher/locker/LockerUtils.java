package com.model.creative.launcher.locker;

public final class LockerUtils {
    private static final String[] UNIT_SUFFIXES = {"px", "em", "ex", "in", "cm", "mm", "pt", "pc", "%"};

    public static String unitSuffix(int unit) {
        return UNIT_SUFFIXES[unit - 1];
    }
}
