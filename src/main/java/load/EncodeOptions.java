package load;

/**
 * Options handed to an encoder; the app's name for Glide's Options.
 */
public final class EncodeOptions {
    public final com.bumptech.glide.load.Options options = new com.bumptech.glide.load.Options();
}
