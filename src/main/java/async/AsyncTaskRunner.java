/*
 * Runs tasks one at a time on a single shared background thread, then posts an optional callback
 * to the main thread.
 */
package async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncTaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void runInBackground(Runnable task, Runnable onDone) {
        Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            task.run();
            // If the task throws, onDone is never posted.
            if (onDone != null) {
                handler.post(onDone);
            }
        });
    }
}
