package pool;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

/**
 * ArrayPool that forwards every call to a private Glide LruArrayPool capped at maxSize bytes. This
 * lets callers take and return buffers through one size-limited pool. Arrays returned with put are
 * kept for reuse until the cap forces older ones out.
 */
public class BytePool implements ArrayPool {
    private final LruArrayPool pool;

    public BytePool(int maxSize) {
        this.pool = new LruArrayPool(maxSize);
    }

    @Override
    public <T> void put(T array, Class<T> arrayClass) {
        pool.put(array, arrayClass);
    }

    @Override
    public <T> void put(T array) {
        pool.put(array);
    }

    @Override
    public <T> T get(int size, Class<T> arrayClass) {
        // get may return an array longer than size; getExact returns one of exactly that size.
        return pool.get(size, arrayClass);
    }

    @Override
    public <T> T getExact(int size, Class<T> arrayClass) {
        return pool.getExact(size, arrayClass);
    }

    @Override
    public void clearMemory() {
        pool.clearMemory();
    }

    @Override
    public void trimMemory(int level) {
        // level is an Android ComponentCallbacks2 trim level, and the pool drops arrays according
        // to it.
        pool.trimMemory(level);
    }
}
