package v4;

public interface MenuListener {
    void scheduleRun();

    void onPageSelected(int previousState);
}
