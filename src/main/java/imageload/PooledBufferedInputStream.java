/*
 * Glide's recyclable buffered stream, drawing its buffers from a BytePool. Its reset is overridden
 * to throw nothing checked.
 */
package imageload;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import pool.BytePool;

public class PooledBufferedInputStream extends RecyclableBufferedInputStream {
    public PooledBufferedInputStream(InputStream in, BytePool pool) {
        super(in, pool);
    }

    @Override
    public synchronized void reset() {
        try {
            super.reset();
        } catch (IOException e) {
            // Any IOException from reset is rethrown unchecked, so callers need not catch it.
            throw new UncheckedIOException(e);
        }
    }
}
