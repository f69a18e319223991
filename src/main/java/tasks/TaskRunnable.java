package tasks;

import app.util.Dispatcher;

/**
 * A task posted to the UI thread for its owner, one job per mode.
 */
public final class TaskRunnable implements Runnable {
    public final Dispatcher owner;
    public final int mode;

    public TaskRunnable(Dispatcher owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 21:
                // gap: the search screen shows the top sites just written
                break;
        }
    }
}
