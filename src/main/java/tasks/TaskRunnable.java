package tasks;

import app.util.Dispatcher;

import com.example.search.SearchActivity;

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
                ((SearchActivity) owner.target).showTopSites();
                break;
        }
    }
}
