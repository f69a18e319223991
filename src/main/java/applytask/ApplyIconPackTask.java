package applytask;

/**
 * Applies an icon pack; mode 1 applies the pack at position in a MineIconPackView's list.
 */
public final class ApplyIconPackTask implements Runnable {
    public final int position;
    public final int mode;
    public final Object target;

    public ApplyIconPackTask(int position, int mode, Object target) {
        this.position = position;
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 1:
                // gap
                break;
        }
    }
}
