/*
 * Runs a job on task.AsyncTaskRunner's single background thread, with no follow-up.
 */
package util;

public final class TaskRunner {
    public static void execute(Runnable job) {
        task.AsyncTaskRunner.execute(job, null);
    }
}
