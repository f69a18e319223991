/*
 * Appends two strings to the builder and returns all of its text, including anything already in
 * it.
 */
package app.util;

public final class StringAppend {
    public static String append(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
