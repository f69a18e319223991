package v4;

/**
 * Hears a sliding menu move between its pages.
 */
public interface MenuListener {
    void scheduleRun();

    void onPageSelected(int previousState);
}
