package clock;

/**
 * Moves a clock on to the current time.
 */
public class ClockTick implements Runnable {
    @Override
    public void run() {
        // gap
    }
}
