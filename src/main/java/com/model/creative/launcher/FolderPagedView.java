package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;

public class FolderPagedView extends PagedView {

    public FolderPagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellLayout getCurrentCellLayout() {
        return (CellLayout) getPageAt(mCurrentPage);
    }

    public void scrollLeft() {
        // gap
    }

    public void scrollRight() {
        // gap
    }
}
