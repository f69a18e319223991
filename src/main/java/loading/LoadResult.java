package loading;

/**
 * The outcome of loading an image; state 2 means it loaded.
 */
public class LoadResult {
    public int state;
}
