/*
 * A ListView whose rows can be dragged. startDrag snapshots a row into floatBitmap and hides the
 * row. onTouchEvent then moves the bitmap and tracks dropPosition, and stopDrag either removes the
 * row or starts a DropAnimator. drop and removeItem restore the rows and report to the listeners.
 * Positions are adapter positions, with header rows subtracted.
 */
package com.model.creative.sidebar.dslv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import app.dragsort.DropAnimator;

public class DragSortListView extends ListView {
    public float dragScale = 1.0f;
    public DropListener dropListener;
    public RemoveListener removeListener;
    public Bitmap floatBitmap;
    public float floatTop;
    public int dragPosition = -1;
    public int dropPosition;
    public int touchOffsetY;
    public int dragFlags;
    public boolean dragging;

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lifts the item at position as the float view; the touch stays deltaY below its top. */
    public boolean startDrag(int position, int dragFlags, int deltaX, int deltaY) {
        // Maps adapter position to child index: with 1 header and first visible row 3, position 5
        // is child 3. A row off screen gives null and no drag.
        View item = getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
        if (dragging || item == null) {
            return false;
        }
        // createBitmap rejects a zero size, so a row not yet laid out still gets a 1x1 bitmap.
        floatBitmap = Bitmap.createBitmap(Math.max(1, item.getWidth()), Math.max(1, item.getHeight()), Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(floatBitmap));
        item.setVisibility(INVISIBLE);
        this.dragFlags = dragFlags;
        dragPosition = dropPosition = position;
        floatTop = item.getTop();
        touchOffsetY = deltaY;
        dragging = true;
        // Keeps an enclosing scroll parent from taking over the moves.
        getParent().requestDisallowInterceptTouchEvent(true);
        invalidate();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // flags 4 and 8 let the item move up and down
            if ((dragFlags & 12) != 0) {
                // Subtracting the offset keeps the touched point under the finger: a touch at 130
                // with offset 30 puts the float top at 100.
                floatTop = ev.getY() - touchOffsetY;
            }
            int position = pointToPosition(getWidth() / 2, (int) ev.getY());
            if (position != INVALID_POSITION) {
                // A point between rows keeps the last drop position. Header rows clamp to 0, so
                // with 1 header, row 3 under the finger gives 2.
                dropPosition = Math.max(0, position - getHeaderViewsCount());
            }
            invalidate();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            stopDrag(false);
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the float view lies on top.
        super.dispatchDraw(canvas);
        if (floatBitmap != null) {
            canvas.drawBitmap(floatBitmap, 0, floatTop, null);
        }
    }

    public void removeItem(int position) {
        endDrag();
        if (removeListener != null) {
            removeListener.remove(position);
        }
    }

    /** Ends the drag: the item is removed, or the float view slides into its new place and drops. */
    public boolean stopDrag(boolean remove) {
        if (!dragging) {
            return false;
        }
        // Cleared first, so a second stop returns false at once.
        dragging = false;
        if (remove) {
            removeItem(dragPosition);
        } else {
            View target = getChildAt(dropPosition + getHeaderViewsCount() - getFirstVisiblePosition());
            // If the target row is off screen, the animation goes to the current float top.
            new DropAnimator(this, target != null ? target.getTop() : floatTop).start();
        }
        return true;
    }

    public void drop() {
        // Read before endDrag resets dragPosition to -1. The listener hears only of a real move.
        int from = dragPosition;
        endDrag();
        if (dropListener != null && from != dropPosition) {
            dropListener.drop(from, dropPosition);
        }
    }

    private void endDrag() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(VISIBLE);
        }
        floatBitmap = null;
        dragPosition = -1;
        dragging = false;
        invalidate();
    }
}
