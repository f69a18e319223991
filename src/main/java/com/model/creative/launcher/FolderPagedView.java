/*
 * Spreads a folder's items over pages of 3 by 3 grids, one CellLayout per page, each holding a
 * single ShortcutAndWidgetContainer that spans the whole grid. Scrolling jumps one page without
 * animation.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class FolderPagedView extends PagedView {
    static final int COUNT_X = 3;
    static final int COUNT_Y = 3;

    public FolderPagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellLayout getCurrentCellLayout() {
        return (CellLayout) getPageAt(mCurrentPage);
    }

    /** Puts the item at its rank, in rows of the pages, pages added as they fill. */
    void addItem(View item, int rank) {
        // For example, rank 10 goes to page 1 (10 / 9), cell 1, which is column 1 and row 0.
        int page = rank / (COUNT_X * COUNT_Y);
        // Adds empty pages until the target page exists, so a rank past the last page still finds
        // its page.
        while (getChildCount() <= page) {
            CellLayout layout = new CellLayout(getContext(), null);
            layout.setGridSize(COUNT_X, COUNT_Y);
            layout.addView(new ShortcutAndWidgetContainer(getContext()), new CellLayout.LayoutParams(0, 0, COUNT_X, COUNT_Y));
            addView(layout);
        }
        int cell = rank % (COUNT_X * COUNT_Y);
        ShortcutAndWidgetContainer container = (ShortcutAndWidgetContainer) ((CellLayout) getChildAt(page)).getChildAt(0);
        container.addView(item, new CellLayout.LayoutParams(cell % COUNT_X, cell / COUNT_X, 1, 1));
    }

    public void scrollLeft() {
        snapToPageImmediately(mCurrentPage - 1);
    }

    public void scrollRight() {
        snapToPageImmediately(mCurrentPage + 1);
    }
}
