package wallpaper;

/**
 * Gets the text a request brought back, or null when it failed.
 */
public interface ResultCallback {
    void back(String result);
}
