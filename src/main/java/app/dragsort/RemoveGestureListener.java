/*
 * Hooks a fling into a drag-sort list. In mode 0, target is cast to a DragTouchListener, and that
 * listener's drag is stopped with true only while removeEnabled and dragStarted are both set.
 */
package app.dragsort;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class RemoveGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final Object target;
    public final int mode;

    public RemoveGestureListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        switch (mode) {
            case 0: {
                // a sideways fling of the dragged item removes it
                DragTouchListener listener = (DragTouchListener) this.target;
                if (listener.removeEnabled && listener.dragStarted) {
                    listener.sortList.stopDrag(true);
                }
                // Mode 0 consumes every fling, whether or not anything was removed; other modes
                // return false and leave it unhandled.
                return true;
            }
        }
        return false;
    }
}
