package cache;

/**
 * Stored entries by key.
 */
public interface EntryCache {
    CacheEntry getEntry(int key);
}
