package remote;

/**
 * Gets the text a request brought back; the same callback as the request task's.
 */
public interface ResultCallback extends wallpaper.ResultCallback {
}
