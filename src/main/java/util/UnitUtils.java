package util;

public final class UnitUtils {
    /** Unit codes start at 1 (px); the ordinal counts from 0. */
    public static int ordinalOf(int unit) {
        return unit - 1;
    }
}
