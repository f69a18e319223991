package app.ui;

/**
 * Runs when the live wallpaper fragment's only tab is picked; its one page is already shown.
 */
public class SingleTabListener implements Runnable {
    @Override
    public void run() {
    }
}
