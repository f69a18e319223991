/*
 * Hands the binder from the connection callback to a waiting thread. The two threads share only a
 * blocking queue: onServiceConnected adds each binder to it, and getBinder takes the first one. A
 * disconnect changes nothing.
 */
package adservice;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * A service connection whose binder can be waited for off the main thread.
 */
public final class AdServiceConnection implements ServiceConnection {
    public final int mode;
    private final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>();
    /**
     * Set on the first getBinder call, even one that later times out, so any second call throws
     * IllegalStateException.
     */
    private boolean used;

    public AdServiceConnection(int mode) {
        this.mode = mode;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binders.add(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    /** Waits up to 10 s for the binder; may be called once. */
    public IBinder getBinder() throws InterruptedException, TimeoutException {
        if (used) {
            throw new IllegalStateException("Cannot call get on this connection more than once");
        }
        used = true;
        // poll returns null when no binder arrives within 10000 ms, and that null becomes a
        // TimeoutException; an interrupt while waiting throws InterruptedException.
        IBinder binder = binders.poll(10000L, TimeUnit.MILLISECONDS);
        if (binder == null) {
            throw new TimeoutException("Timed out waiting for the service connection");
        }
        return binder;
    }
}
