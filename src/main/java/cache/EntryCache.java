/*
 * Looks up a cache entry by its integer key.
 */
package cache;

public interface EntryCache {
    CacheEntry getEntry(int key);
}
