/*
 * Calls bindShortcuts on the ShortcutView held in second, passing first as the Integer count.
 * Every mode takes this path.
 */
package app.calendar;

public final class ShortcutBind implements Runnable {
    // 1: show the shortcuts a LoadTask loaded into a ShortcutView
    public final int mode;
    public final Object first;
    public final Object second;

    public ShortcutBind(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            default:
                ((ShortcutView) this.second).bindShortcuts((Integer) this.first);
        }
    }
}
