/*
 * Slides a drag-sort list's floating item from its floatTop to toTop over 150 ms, then drops it.
 */
package app.dragsort;

import android.os.SystemClock;

import com.model.creative.sidebar.dslv.DragSortListView;

public final class DropAnimator extends DragAnimator {
    public final float fromTop;
    public final float toTop;

    /**
     * fromTop is captured here, so the slide starts from where the item floats at construction.
     */
    public DropAnimator(DragSortListView listView, float toTop) {
        super(listView, 150);
        this.fromTop = listView.floatTop;
        this.toTop = toTop;
    }

    public void start() {
        // Resets the start time before posting this runnable, so progress is measured from now.
        startTime = SystemClock.uptimeMillis();
        listView.post(this);
    }

    @Override
    public void onStep(float progress) {
        // Linear interpolation: progress 0.5 between 100 and 300 gives 200.
        listView.floatTop = fromTop + (toTop - fromTop) * progress;
        listView.invalidate();
    }

    @Override
    public void onFinish() {
        listView.drop();
    }
}
