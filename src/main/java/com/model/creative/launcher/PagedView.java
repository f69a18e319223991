/*
 * Lays its children out side by side as pages the size of the view, each placed one width plus
 * mPageSpacing right of the one before. The current page is shown by scrolling to its offset.
 * snapToPageImmediately and onRemoveView keep mCurrentPage within the child range. The overview
 * range covers every page. mDeferringForDelete is set before a page removal and is cleared by a
 * listener when the removal animation ends.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PagedView extends ViewGroup {
    public int mCurrentPage;
    public int mPageSpacing;
    public int[] mTempVisiblePagesRange = new int[2];
    static final int PAGE_REMOVAL_DURATION = 250;
    boolean mDeferringForDelete;

    public PagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int left = getChildOffset(i);
            // With width 1000 and spacing 20, page 2 spans from 2040 to 3040.
            getChildAt(i).layout(left, 0, left + (r - l), b - t);
        }
        // Scrolls again after every layout, so a size change keeps the current page in view.
        scrollTo(getChildOffset(mCurrentPage), 0);
    }

    public View getPageAt(int index) {
        return getChildAt(index);
    }

    public void getOverviewModePages(int[] range) {
        range[0] = 0;
        // With no children the range is [0,0], not empty.
        range[1] = Math.max(0, getChildCount() - 1);
    }

    public void snapToPageImmediately(int whichPage) {
        // For example, page -1 becomes 0, and page 5 of 3 pages becomes 2. With no pages, min
        // gives -1 and max raises it to 0.
        mCurrentPage = Math.max(0, Math.min(whichPage, getChildCount() - 1));
        scrollTo(getChildOffset(mCurrentPage), 0);
    }

    /** The viewport fills the view, so it starts at its left edge. */
    public int getViewportOffsetX() {
        return 0;
    }

    public int getChildOffset(int index) {
        // The offset depends only on the index, the measured width and the spacing, not on which
        // children exist.
        return index * (getMeasuredWidth() + mPageSpacing);
    }

    /** After a page is removed the current page stays within the pages left. */
    public void onRemoveView(View v, boolean deletePersistentData) {
        mCurrentPage = Math.max(0, Math.min(mCurrentPage, getChildCount() - 1));
    }

    static long getPageRemovalDuration(PagedView pagedView) {
        return PAGE_REMOVAL_DURATION;
    }

    /** Until the removal animation ends, no other page is removed. */
    static void prepareForPageRemoval(PagedView pagedView) {
        pagedView.mDeferringForDelete = true;
    }
}
