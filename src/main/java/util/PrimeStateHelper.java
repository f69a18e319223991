package util;

/**
 * Runs the guide's preparation work off the main thread.
 */
public final class PrimeStateHelper {
    public static void execute(Runnable job) {
        task.AsyncTaskRunner.execute(job, null);
    }
}
