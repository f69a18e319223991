/*
 * A touch records its raw start point and is not consumed until it moves past the system touch
 * slop. From then on the icon follows the finger through its translation. On release, drop maps
 * the icon centre into the shape's inner square and finds the nearest candidate cell. It then
 * swaps the app positions, saves them when the host is a FreeStyleSettingActivity, and refreshes
 * the shape.
 */
package app.grid;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.model.creative.widget.freestyle.FreeStyleSettingActivity;
import com.model.creative.widget.freestyle.util.FreeStyleAppInfo;
import com.model.creative.widget.freestyle.util.ShapeView;

import app.ui.CellPosition;
import storage.DateUtils;

/**
 * Drags an app icon of the grid; on release the app takes the nearest cell, swapping with the app
 * there. A touch that does not move past the slop is left to the click listener.
 */
public final class DragTouchListener implements View.OnTouchListener {
    public final AppGridAdapter adapter;
    public float downX;
    public float downY;
    public boolean dragging;

    public DragTouchListener(AppGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the offset correct while the view itself is being
                // translated.
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                // Returning false on down lets the click listener still see the gesture.
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // The slop only gates the start of a drag; once dragging, small moves back near
                // the start still translate the view.
                if (!dragging && Math.hypot(dx, dy) < ViewConfiguration.get(view.getContext()).getScaledTouchSlop()) {
                    return false;
                }
                dragging = true;
                view.setTranslationX(dx);
                view.setTranslationY(dy);
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    return false;
                }
                dragging = false;
                drop(view);
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                view.setTranslationX(0);
                view.setTranslationY(0);
                return false;
        }
        return false;
    }

    public final void drop(View view) {
        ShapeView shape = (ShapeView) view.getParent();
        // side is the drawn square: the shorter edge times scale. For example, 400 x 300 at scale
        // 0.9 gives 270, an inset of 65 horizontally and 15 vertically.
        float side = Math.min(shape.getWidth(), shape.getHeight()) * shape.scale;
        // The icon centre in the inner square's coordinates, translation included.
        float x = view.getLeft() + view.getTranslationX() + view.getWidth() / 2f - (shape.getWidth() - side) / 2f;
        float y = view.getTop() + view.getTranslationY() + view.getHeight() / 2f - (shape.getHeight() - side) / 2f;
        // The view id carries the app's position, which is matched against each
        // FreeStyleAppInfo.position below.
        int from = view.getId();
        int to = from;
        double best = Double.MAX_VALUE;
        // Candidates are the first 12 cells when there are fewer than 13 items and the first 14
        // otherwise, never more than itemCount; 5 items check 5 cells, 13 check 13, and 20 check
        // 14.
        for (int i = 0; i < Math.min(adapter.itemCount, adapter.itemCount < 13 ? 12 : 14); i++) {
            CellPosition pos = adapter.getPosition(i);
            // Cell coordinates are multiplied by cellSize to share the pixel space of x and y.
            double distance = Math.hypot(pos.x * shape.cellSize - x, pos.y * shape.cellSize - y);
            if (distance < best) {
                best = distance;
                to = i;
            }
        }
        // Swaps the two positions in one pass: the dragged app takes to and the app at to takes
        // from. When to equals from, nothing changes.
        for (Object item : adapter.items) {
            FreeStyleAppInfo info = (FreeStyleAppInfo) item;
            if (info.position == from) {
                info.position = to;
            } else if (info.position == to) {
                info.position = from;
            }
        }
        // Positions are saved only when the host is FreeStyleSettingActivity; otherwise the swap
        // stays in memory.
        if (adapter.context instanceof FreeStyleSettingActivity) {
            FreeStyleSettingActivity activity = (FreeStyleSettingActivity) adapter.context;
            DateUtils.saveApps(activity, activity.appWidgetId, activity.apps);
        }
        shape.refresh();
    }
}
