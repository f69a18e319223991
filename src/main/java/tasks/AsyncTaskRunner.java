package tasks;

import android.content.Context;

/**
 * Runs a task on a background thread, then its follow-up, when given, on the main thread.
 */
public final class AsyncTaskRunner {
    public static void execute(Runnable job, Runnable onDone) {
        task.AsyncTaskRunner.execute(job, onDone);
    }

    /** Starts the background work a store screen needs when it opens. */
    public static void start(Context context) {
        // gap
    }
}
