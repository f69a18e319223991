package settings;

/**
 * Hears a new value chosen for a setting.
 */
public interface ChangeListener {
    boolean onIntSelected(String newValue);
}
