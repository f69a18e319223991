/*
 * A callback given a new value as a string that returns a boolean result.
 */
package settings;

public interface ChangeListener {
    boolean onIntSelected(String newValue);
}
