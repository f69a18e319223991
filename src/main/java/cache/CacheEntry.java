/*
 * A cached entry: its id, its name and a raw list of paths.
 */
package cache;

import java.util.ArrayList;
import java.util.List;

public class CacheEntry {
    public int id;
    public String name;
    public List paths = new ArrayList();
}
