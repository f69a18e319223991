/*
 * Runs the drag of a lifted icon and draws a translucent white circle over its children. startDrag
 * must run first, so that dispatchTouchEvent can pass every move, up or cancel to onDragTouch
 * before the children see it. A move goes to the open folder if one is a child; otherwise the
 * folder icon under the touch on the workspace's current page gets enter and exit calls. The end
 * of the touch drops the item into the folder or onto the workspace, clears the drag object and
 * removes every DragView child.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class DragLayer extends FrameLayout {
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A radius of zero or less hides the circle; setCircleRadius also asks for a redraw.
     */
    private int mCircleRadius;
    private int mCircleX;
    private int mCircleY;
    /**
     * Non-null only between startDrag and the up or cancel that ends that touch; its x and y are
     * in this layer's coordinates.
     */
    DropTarget$DragObject mDragObject;
    /**
     * The folder icon that last got onDragEnter, so that exactly one onDragExit follows when the
     * touch leaves it.
     */
    private FolderIcon mDragOverFolderIcon;
    /**
     * Where the current touch went down, so that a release in place can be told apart from a real
     * drag.
     */
    private float mDownX;
    private float mDownY;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleRadius(int radius) {
        mCircleRadius = radius;
        invalidate();
    }

    /**
     * Does not invalidate, so the new center shows at the next redraw, such as the one
     * setCircleRadius asks for.
     */
    public void setCircleCenter(int x, int y) {
        mCircleX = x;
        mCircleY = y;
    }

    /** The launch circle is drawn over the children with this radius. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mCircleRadius > 0) {
            mCirclePaint.setColor(0xccffffff);
            canvas.drawCircle(mCircleX, mCircleY, mCircleRadius, mCirclePaint);
        }
    }

    void startDrag(DragView dragView, Object dragInfo) {
        mDragObject = new DropTarget$DragObject();
        mDragObject.dragView = dragView;
        mDragObject.dragInfo = dragInfo;
    }

    Folder getOpenFolder() {
        // Scans from the last child down, so the topmost folder wins; returns null when no folder
        // is open.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) instanceof Folder) {
                return (Folder) getChildAt(i);
            }
        }
        return null;
    }

    /** Whether the drag is over the view, which may lie anywhere in the window. */
    boolean isOver(View v, DropTarget$DragObject d) {
        int[] pos = new int[2];
        int[] origin = new int[2];
        v.getLocationInWindow(pos);
        getLocationInWindow(origin);
        // Shifts the drag point from this layer's window offset to v's: with the layer at (0,
        // 100), v at (40, 300) and the drag at (60, 250), v sees (20, 50).
        int x = d.x + origin[0] - pos[0];
        int y = d.y + origin[1] - pos[1];
        return x >= 0 && y >= 0 && x < v.getWidth() && y < v.getHeight();
    }

    /** The drag goes to the open folder, else over the folder icons of the page in view. */
    private void onDragTouch(MotionEvent ev) {
        DropTarget$DragObject d = mDragObject;
        // getX and getY are relative to this layer, which is what isOver expects.
        d.x = (int) ev.getX();
        d.y = (int) ev.getY();
        Folder folder = getOpenFolder();
        Launcher launcher = (Launcher) getContext();
        FolderIcon over = null;
        // Only a move looks for a folder icon; on any other action over stays null, so the icon
        // entered earlier gets its exit below.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (folder != null) {
                folder.onDragMove(d);
            } else if (launcher.mWorkspace.getPageAt(launcher.mWorkspace.mCurrentPage) != null) {
                CellLayout page = (CellLayout) launcher.mWorkspace.getPageAt(launcher.mWorkspace.mCurrentPage);
                // Every child is tested, so when folder icons overlap, the last match wins.
                for (int i = 0; i < page.getChildCount(); i++) {
                    if (page.getChildAt(i) instanceof FolderIcon && isOver(page.getChildAt(i), d)) {
                        over = (FolderIcon) page.getChildAt(i);
                    }
                }
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            if (folder != null) {
                folder.onDrop(d);
            } else {
                // A release within touch slop of the down point counts as a press in place: icon
                // editing starts, and the item is still dropped on the workspace.
                if (Math.hypot(ev.getX() - mDownX, ev.getY() - mDownY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    launcher.startEditIcon();
                }
                launcher.dropOnWorkspace(d.dragInfo);
            }
            // With the object cleared, later touches skip onDragTouch until the next startDrag.
            mDragObject = null;
        }
        // Sends exit to the old icon before enter to the new one, and only when the target
        // changes.
        if (over != mDragOverFolderIcon) {
            if (mDragOverFolderIcon != null) {
                mDragOverFolderIcon.onDragExit();
            }
            if (over != null) {
                over.onDragEnter();
            }
            mDragOverFolderIcon = over;
        }
    }

    /** A lifted drag view is dropped when the touch ends; released where it was pressed, its icon edit opens. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The down point is saved before the drag check, so the release test in onDragTouch has
        // it.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        }
        if (mDragObject != null) {
            onDragTouch(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Counting down keeps the indexes valid while children are removed; this runs after
            // onDragTouch, so the drop handlers still find the drag view.
            for (int i = getChildCount() - 1; i >= 0; i--) {
                if (getChildAt(i) instanceof DragView) {
                    removeViewAt(i);
                }
            }
        }
        // The event still reaches the children, whether or not a drag is active.
        return super.dispatchTouchEvent(ev);
    }
}
