package picker;

public class RequestCodes {
    public static final int CROP_PHOTO = 2;
    public static int code;
    public static int REQUEST_CODE;

    /** The photo frame's stored entries and the key of its own. */
    public cache.EntryCache cache;
    public int key;

    /** Shows the frame's entry after it changed. */
    public void onEntryUpdated(cache.CacheEntry entry) {
        // gap
    }
}
