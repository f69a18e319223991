/*
 * Pages of app icons. setApps rebuilds the pages, filling each CellLayout row by row and starting
 * a new page when one is full. mapOverItems hands every icon and its ItemInfo tag to an operator
 * until the operator returns true.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class AppsCustomizePagedView extends PagedView {

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setApps(ArrayList<AppInfo> apps) {
        removeAllViews();
        // The context must be a Launcher, which also creates the icons.
        Launcher launcher = (Launcher) getContext();
        CellLayout page = null;
        for (int i = 0; i < apps.size(); i++) {
            // A page is full at mCountX * mCountY children, so on 4 by 5 pages the 21st app starts
            // page two.
            if (page == null || page.getChildCount() == page.mCountX * page.mCountY) {
                page = new CellLayout(launcher, null);
                addView(page);
            }
            AppInfo app = apps.get(i);
            // The next free cell follows from the child count. The 22nd app is child 1 of page
            // two, so cellX = 1 % 4 = 1 and cellY = 1 / 4 = 0.
            app.cellX = page.getChildCount() % page.mCountX;
            app.cellY = page.getChildCount() / page.mCountX;
            BubbleTextView icon = launcher.createIcon();
            icon.applyFromApplicationInfo(app);
            page.addViewToCellLayout(icon, app);
        }
    }

    public void mapOverItems(boolean recurse, Workspace$ItemOperator op) {
        for (int i = 0; i < getChildCount(); i++) {
            CellLayout page = (CellLayout) getChildAt(i);
            for (int j = 0; j < page.getChildCount(); j++) {
                View child = page.getChildAt(j);
                // Tags are the AppInfo objects set by applyFromApplicationInfo, and a true return
                // ends the whole walk.
                if (op.evaluate((ItemInfo) child.getTag(), child)) {
                    return;
                }
            }
        }
    }
}
