/*
 * Runs an eased animation one frame at a time on the list's message queue. Each run turns the time
 * since startTime into a fraction of duration, maps it through a piecewise curve and passes the
 * result to onStep, then posts itself again; once the fraction reaches 1 it steps at exactly 1 and
 * calls onFinish. Callers set startTime before the first post, and setting cancelled stops the
 * chain at the next run.
 */
package app.dragsort;

import android.os.SystemClock;

import com.model.creative.sidebar.dslv.DragSortListView;

public abstract class DragAnimator implements Runnable {
    public final DragSortListView listView;
    public final float linearSlope;
    public final float duration;
    public final float accelFraction;
    public final float accelPower;
    public final float decelPower;
    public final float linearOffset;
    public boolean cancelled;
    public long startTime;

    public DragAnimator(DragSortListView dragSortListView, int duration) {
        this.listView = dragSortListView;
        this.accelFraction = 0.5f;
        this.duration = (float) duration;
        this.accelPower = 2.0f;
        this.decelPower = 2.0f;
        this.linearOffset = -0.5f;
        this.linearSlope = 2.0f;
    }

    public abstract void onFinish();

    public abstract void onStep(float progress);

    @Override
    public final void run() {
        if (this.cancelled) {
            return;
        }

        float elapsed = (float) (SystemClock.uptimeMillis() - this.startTime);
        float t = elapsed / this.duration;
        float y;

        if (t >= 1.0f) {
            y = 1.0f;
            this.onStep(y);
            onFinish();
        } else {
            // Acceleration branch: with accelPower 2, t = 0.25 gives 0.25 × 0.25 × 2 = 0.125.
            if (t < this.accelFraction) {
                y = t * t * this.accelPower;
            } else if (t < 1.0f - this.accelFraction) {
                y = (t * this.linearSlope) + this.linearOffset;
            } else {
                float offset = t - 1.0f;
                y = Easing.decelerate(this.decelPower, offset, offset, 1.0f);
            }
            this.onStep(y);
            listView.post(this);
        }
    }
}
