package cache;

import java.util.ArrayList;
import java.util.List;

/**
 * A stored entry of a cache.
 */
public class CacheEntry {
    public int id;
    public String name;
    public List paths = new ArrayList();
}
