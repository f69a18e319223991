/*
 * Lays out up to 14 app icons on fixed grid cells scaled to the screen width, and builds the view
 * for each cell. The host sets the item count, the placed apps (setApps), label visibility and
 * compact mode, then asks getPosition for each cell's pixel point and getItem for its view.
 * getItem finds the placed entry for a position and looks up its component in a cached snapshot of
 * the launcher's app list. It then inflates an icon view, or an empty cell when nothing is placed
 * there. One drag-touch listener and one click listener are created here and shared by every view
 * it builds.
 */
package app.grid;

import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.LauncherAppState;
import com.model.creative.widget.freestyle.util.FreeStyleAppInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.CellPosition;
import callback.ItemCallback;
import listener.GridClickListener;
import utils.DateUtils;

public final class AppGridAdapter implements WidgetStyle {
    public final Context context;
    public int itemCount;
    /**
     * Index 0 holds 14 {column, row} pairs and index 1 holds 12. getPosition picks the table from
     * itemCount, and the order of the entries is the order of the positions.
     */
    public final int[][][] cellLayout;
    /**
     * Read once at construction, so a later change of width is not picked up. Both x and y are
     * scaled from this width.
     */
    public final int screenWidth;
    public boolean labelsVisible;
    public List items;
    /**
     * 0 selects the regular item size and layouts, and 1 (set by setCompactMode) the compact ones.
     * Any other value gives a size of 0.
     */
    public int mode;
    public ItemCallback callback;
    /**
     * Shallow copy of the launcher model's all-apps list. getItem reloads it only when it is
     * empty, so apps added to the model later are not seen until then.
     */
    public ArrayList appList;
    public final DragTouchListener touchListener;
    public final GridClickListener clickListener;

    public AppGridAdapter(Context context) {
        // Cell coordinates of the 14-item and the 12-item layouts
        this.cellLayout = new int[][][] {
            {
                {6, 2}, {8, 1}, {10, 0}, {12, 1}, {12, 4}, {10, 6}, {8, 8},
                {6, 10}, {4, 8}, {2, 6}, {0, 4}, {0, 1}, {2, 0}, {4, 1}
            },
            {
                {6, 3}, {8, 1}, {11, 2}, {12, 4}, {11, 6}, {9, 8}, {6, 10},
                {3, 8}, {1, 6}, {0, 4}, {1, 2}, {4, 1}
            }
        };
        this.labelsVisible = false;
        this.items = new ArrayList();
        this.mode = 0;
        this.touchListener = new DragTouchListener(this);
        this.clickListener = new GridClickListener(this, 9);
        this.context = context;
        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        this.appList = (ArrayList) LauncherAppState.getInstance(context).getModel().mBgAllAppsList.data.clone();
    }

    @Override
    public final void setApps(List items) {
        this.items = items;
    }

    /**
     * With a minimum of 12, a maximum of 14 and a step of 1, the count is 12, 13 or 14. A count of
     * 12 uses the 12-cell table, while 13 and 14 both use the 14-cell table.
     */
    @Override
    public final int getMaxCount() {
        return 14;
    }

    @Override
    public final void setAppCount(int itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public final int getCellHeight() {
        return 102;
    }

    /**
     * Returns (0, 0) for a position beyond the chosen table; position must not be negative, or the
     * array index throws. Example: width 1080, 14-cell table, position 0 is {6, 2}, so x = 7 *
     * 1080 / 14 = 540 and y = 3 * 1080 / 12 = 270.
     */
    @Override
    public final CellPosition getPosition(int position) {
        int x = 0;
        int y = 0;
        if (this.itemCount < 13) {
            if (position < 12) {
                int[] cell = this.cellLayout[1][position];
                // Multiplying before dividing keeps the integer precision. The +1 moves column or
                // row 0 in from the edge, so column 0 sits at one fourteenth of the width.
                x = ((cell[0] + 1) * this.screenWidth) / 14;
                y = ((cell[1] + 1) * this.screenWidth) / 12;
            }
        } else if (position < 14) {
            int[] cell = this.cellLayout[0][position];
            x = ((cell[0] + 1) * this.screenWidth) / 14;
            y = ((cell[1] + 1) * this.screenWidth) / 12;
        }
        return new CellPosition(x, y);
    }

    @Override
    public final int getMinCount() {
        return 12;
    }

    @Override
    public final int getStepCount() {
        return 1;
    }

    /**
     * Only the first entry whose position matches is used. If that entry's app is not in the
     * snapshot, or the snapshot is still empty after reloading, the method returns null. Every
     * returned view gets the shared click listener and the position as its id.
     */
    @Override
    public final View getItem(int position) {
        int size;
        switch (this.mode) {
            case 0:
                size = this.context.getResources().getDimensionPixelSize(2131165982);
                break;
            case 1:
                size = this.context.getResources().getDimensionPixelSize(2131165297);
                break;
            default:
                size = 0;
                break;
        }

        // items must hold FreeStyleAppInfo objects, since each element is cast without a check.
        Iterator iterator = this.items.iterator();
        View view;
        ViewGroup.LayoutParams params;
        while (true) {
            if (!iterator.hasNext()) {
                // No app is placed at this position: show an empty cell
                view = View.inflate(this.context, 2131558680, null);
                params = new ViewGroup.LayoutParams(size, size);
                break;
            }

            FreeStyleAppInfo info = (FreeStyleAppInfo) iterator.next();
            if (info.position != position) {
                continue;
            }

            view = null;
            // Short-circuit: the snapshot is reloaded from the running launcher state only when it
            // is empty, and the reloaded copy replaces the cached one for later calls.
            if (!DateUtils.isEmpty(this.appList)
                    || !DateUtils.isEmpty(this.appList = (ArrayList) LauncherAppState.INSTANCE.getNoCreate().getModel().mBgAllAppsList.data.clone())) {
                ComponentName component = info.app_component;
                Iterator appIterator = this.appList.iterator();
                AppInfo app;
                do {
                    if (!appIterator.hasNext()) {
                        app = null;
                        break;
                    }
                    app = (AppInfo) appIterator.next();
                } while (!app.componentName.equals(component));

                if (app != null) {
                    switch (this.mode) {
                        case 0:
                            view = View.inflate(this.context, 2131558683, null);
                            break;
                        case 1:
                            view = View.inflate(this.context, 2131558684, null);
                            break;
                        default:
                            view = null;
                            break;
                    }

                    ImageView icon = (ImageView) view.findViewById(2131362725);
                    TextView label = (TextView) view.findViewById(2131364000);
                    icon.setImageBitmap(app.iconBitmap);
                    // Only app views get the drag touch listener; empty cells get just the click
                    // listener below.
                    view.setOnTouchListener(this.touchListener);
                    if (this.labelsVisible) {
                        label.setText(app.title);
                    } else {
                        // GONE rather than INVISIBLE, so the hidden label takes no space in the
                        // wrapped height.
                        label.setVisibility(View.GONE);
                    }

                    view.setTag(component);
                }
            }
            if (view == null) {
                return null;
            }

            // Width is the mode's size and height is WRAP_CONTENT (-2), so an app cell grows to
            // fit its label, unlike the square empty cell.
            params = new ViewGroup.LayoutParams(size, -2);
            break;
        }

        view.setLayoutParams(params);
        view.setOnClickListener(this.clickListener);
        // The id is the grid position, the same index getPosition takes.
        view.setId(position);
        return view;
    }

    @Override
    public final int getItemCount() {
        return this.itemCount;
    }

    @Override
    public final void setCompactMode() {
        this.mode = 1;
    }

    @Override
    public final void setCallback(ItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void setTitleEnabled(boolean labelsVisible) {
        this.labelsVisible = labelsVisible;
    }
}
