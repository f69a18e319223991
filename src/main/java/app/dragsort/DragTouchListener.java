/*
 * Turns touches on a DragSortListView into drag starts and removals. onTouch feeds every event to
 * a GestureDetector whose callbacks are this class; onDown finds the row whose drag handle is
 * under the finger, and the drag starts at once (dragStartMode 0), once movement passes the touch
 * slop in onScroll (mode 1), or on a long press (mode 2). With removal on, removeSide 0 calls
 * removeItem on a tap on the remove handle, 1 and 2 add a flag to the drag, and 3 and 4 call
 * stopDrag(true) when the finger lifts in the right or left third.
 */
package app.dragsort;

import android.graphics.Bitmap;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.model.creative.sidebar.dslv.DragSortListView;

public final class DragTouchListener implements View.OnTouchListener, GestureDetector.OnGestureListener {
    
    public final ListView listView;
    public final DragSortListView sortList;
    public final GestureDetector gestureDetector;
    public final GestureDetector longPressDetector;
    public int downPosition;
    public int itemLeft;
    public int itemTop;
    public int touchX;
    public int touchY;

    public final int dragHandleId;
    public final int removeHandleId;
    public final int removeSide;
    public int dragStartMode;
    public boolean allowVerticalDrag;
    public boolean removeEnabled;
    public int removeDownPosition;
    public final int[] screenLocation;
    public final int touchSlop;
    public boolean dragStarted;
    public Bitmap dragBitmap;
    public float dragScale;
    public ImageView floatView;
    public int backgroundColor = -0x1000000;

    public DragTouchListener(
            DragSortListView dragSortListView,
            int dragHandleId,
            int dragStartMode,
            int removeSide,
            int removeHandleId
    ) {
        this.listView = dragSortListView;
        this.dragStartMode = 0;
        this.allowVerticalDrag = true;
        this.removeEnabled = false;
        this.downPosition = -1;
        this.removeDownPosition = -1;
        this.screenLocation = new int[2];
        this.dragStarted = false;
        this.dragScale = 1.0f;
        // This detector gets events only during a started drag with removeSide 1 or 2, and
        // long-press detection is switched off on it.
        RemoveGestureListener longPressListener = new RemoveGestureListener(this, 0);

        this.sortList = dragSortListView;
        this.gestureDetector = new GestureDetector(dragSortListView.getContext(), this);
        this.longPressDetector = new GestureDetector(dragSortListView.getContext(), longPressListener);
        this.longPressDetector.setIsLongpressEnabled(false);
        this.touchSlop = android.view.ViewConfiguration.get(dragSortListView.getContext()).getScaledTouchSlop();
        this.dragHandleId = dragHandleId;
        this.removeHandleId = removeHandleId;
        this.removeSide = removeSide;
        this.dragStartMode = dragStartMode;
        this.dragScale = dragSortListView.dragScale;
    }

    /**
     * Vertical dragging gives flags 12 and removeSide 1 or 2 adds that bit, so vertical drag with
     * removeSide 2 sends 14. The header count turns the adapter position into a data index, and
     * the result sets dragStarted, which stops onScroll from starting again in the same gesture.
     */
    public final void startDrag(int position, int touchXOffset, int touchYOffset) {
        int dragFlags = 0;
        if (allowVerticalDrag) {
            dragFlags = 12;
        }
        if (removeEnabled) {
            if (removeSide == 1) {
                dragFlags |= 1;
            } else if (removeSide == 2) {
                dragFlags |= 2;
            }
        }

        dragStarted = sortList.startDrag(
                position - sortList.getHeaderViewsCount(),
                dragFlags,
                touchXOffset,
                touchYOffset
        );
    }

    /**
     * Returns the row's adapter position only when the raw screen point lies strictly inside that
     * row's handleId view, else -1, also for header and footer rows: with 1 header, 1 footer and
     * count 10, only 1 to 8 qualify. A hit stores the row's left and top, which callers subtract
     * from the touch point to get the drag offset.
     */
    public final int findItemPosition(MotionEvent motionEvent, int handleId) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        int pointToPosition = sortList.pointToPosition(x, y);
        int headerViewsCount = sortList.getHeaderViewsCount();
        int footerViewsCount = sortList.getFooterViewsCount();
        int count = sortList.getCount();

        if (pointToPosition == -1 || pointToPosition < headerViewsCount || pointToPosition >= count - footerViewsCount) {
            return -1;
        }

        // Children exist only for visible rows, hence the offset by the first visible position.
        View childAt = sortList.getChildAt(pointToPosition - sortList.getFirstVisiblePosition());
        int rawX = (int) motionEvent.getRawX();
        int rawY = (int) motionEvent.getRawY();
        View handleView = childAt.findViewById(handleId);

        if (handleView != null) {
            handleView.getLocationOnScreen(this.screenLocation);
            int[] location = this.screenLocation;
            if (rawX > location[0] && rawY > location[1] && rawX < handleView.getWidth() + location[0] && rawY < handleView.getHeight() + location[1]) {
                this.itemLeft = childAt.getLeft();
                this.itemTop = childAt.getTop();
                return pointToPosition;
            }
        }
        return -1;
    }

    @Override
    public final boolean onDown(MotionEvent motionEvent) {
        if (removeEnabled && removeSide == 0) {
            removeDownPosition = findItemPosition(motionEvent, removeHandleId);
        }
        
        // Runs after the remove lookup, so itemLeft and itemTop come from the drag-handle hit.
        // Return values are moot because onTouch ignores the detector's result.
        downPosition = findItemPosition(motionEvent, dragHandleId);
        if (downPosition != -1 && dragStartMode == 0) {
            startDrag(downPosition, (int) motionEvent.getX() - itemLeft, (int) motionEvent.getY() - itemTop);
        }
        return true;
    }

    @Override
    public final void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        // removeDownPosition comes from this gesture's onDown, which sets it under the same
        // condition.
        if (removeEnabled && removeSide == 0 && removeDownPosition != -1) {
            sortList.removeItem(removeDownPosition - sortList.getHeaderViewsCount());
        }
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        // With removal and vertical drag both on, any scroll starts the drag; with only one of
        // them, the horizontal or vertical distance from the down point must exceed the slop; with
        // neither, no drag starts.
        if (downPosition != -1 && dragStartMode == 1 && !dragStarted) {
            int startX = (int) motionEvent.getX();
            int startY = (int) motionEvent.getY();
            int currentX = (int) motionEvent2.getX();
            int currentY = (int) motionEvent2.getY();
            
            boolean validMove = false;
            
            if (removeEnabled && allowVerticalDrag) {
                validMove = true;
            } 
            else if (removeEnabled) {
                int diffX = Math.abs(currentX - startX);
                if (diffX > touchSlop) {
                    validMove = true;
                }
            } 
            else if (allowVerticalDrag) {
                int diffY = Math.abs(currentY - startY);
                if (diffY > touchSlop) {
                    validMove = true;
                }
            }

            if (validMove) {
                startDrag(downPosition, currentX - itemLeft, currentY - itemTop);
            }
        }
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        // touchX and touchY were stored by onTouch on the down event; 0 is the long-press haptic
        // constant.
        if (downPosition != -1 && dragStartMode == 2) {
            sortList.performHapticFeedback(0);
            startDrag(downPosition, touchX - itemLeft, touchY - itemTop);
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        gestureDetector.onTouchEvent(motionEvent);
        
        if (removeEnabled && dragStarted && (removeSide == 1 || removeSide == 2)) {
            longPressDetector.onTouchEvent(motionEvent);
        }

        // Masking with 255 keeps the action code: 0 down, 1 up, 2 move, 3 cancel. Up falls through
        // so it also clears dragStarted, after the detector has already seen the event.
        switch (motionEvent.getAction() & 255) {
            case 0:
                touchX = (int) motionEvent.getX();
                touchY = (int) motionEvent.getY();
                break;
            
            case 1:
                if (removeEnabled) {
                    int currentX = (int) motionEvent.getX();
                    int width = sortList.getWidth();
                    // For width 900 the split points are 300 and 600: removeSide 3 acts when x is
                    // past 600, removeSide 4 when x is below 300.
                    int fractionOneThird = width / 3;
                    int fractionTwoThirds = width - fractionOneThird;
                    
                    boolean isRemoveSide3 = (removeSide == 3 && currentX > fractionTwoThirds);
                    boolean isRemoveSide4 = (removeSide == 4 && currentX < fractionOneThird);

                    if (isRemoveSide3 || isRemoveSide4) {
                        sortList.stopDrag(true);
                    }
                }
            case 3:
                dragStarted = false;
                break;
                
            case 2:
                break;
        }
        // Returning false leaves the event to the list's own handling.
        return false;
    }
}
