package load;

/**
 * Holds a new, empty set of Glide Options for one encode call.
 */
public final class EncodeOptions {
    public final com.bumptech.glide.load.Options options = new com.bumptech.glide.load.Options();
}
