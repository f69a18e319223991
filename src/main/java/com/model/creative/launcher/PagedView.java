package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PagedView extends ViewGroup {
    public int mCurrentPage;
    public int mPageSpacing;
    public int[] mTempVisiblePagesRange = new int[2];

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // gap
    }

    public View getPageAt(int index) {
        return getChildAt(index);
    }

    public void getOverviewModePages(int[] range) {
        range[0] = 0;
        range[1] = Math.max(0, getChildCount() - 1);
    }

    public void snapToPageImmediately(int whichPage) {
        mCurrentPage = whichPage;
        scrollTo(getChildOffset(whichPage) - getViewportOffsetX(), 0);
    }

    public int getViewportOffsetX() {
        return 0; // gap
    }

    public int getChildOffset(int index) {
        return 0; // gap
    }

    public void onRemoveView(View v, boolean deletePersistentData) {
        // gap
    }

    static long getPageRemovalDuration(PagedView pagedView) {
        return 0L; // gap
    }

    static void prepareForPageRemoval(PagedView pagedView) {
        // gap
    }
}
