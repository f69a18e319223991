package util;

/**
 * Runs jobs on the app's background thread.
 */
public final class TaskRunner {
    public static void execute(Runnable job) {
        task.AsyncTaskRunner.execute(job, null);
    }
}
