/*
 * Collection checks that accept null: null counts as empty, so isEmpty and isNotEmpty are exact
 * opposites.
 */
package utils;

import java.util.Collection;

public final class DateUtils {
    public static boolean isNotEmpty(Collection collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }
}
