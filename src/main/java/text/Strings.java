/*
 * Two small helpers: a StringBuilder seeded with text, and the concatenation of two strings.
 */
package text;

public final class Strings {
    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
