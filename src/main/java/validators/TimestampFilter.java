/*
 * Decides whether a UTC time in milliseconds is acceptable.
 */
package validators;

public interface TimestampFilter {
    boolean isValid(long utcTimeMs);
}
