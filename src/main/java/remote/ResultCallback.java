package remote;

/**
 * Gets the text a request brought back.
 */
public interface ResultCallback extends wallpaper.ResultCallback {
}
