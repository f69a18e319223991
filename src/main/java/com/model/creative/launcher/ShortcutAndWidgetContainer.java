/*
 * Lays out workspace items on a grid owned by the parent CellLayout, whose mCountX and mCountY
 * give the number of columns and rows. Measuring gives every child exactly one cell's size, and
 * layout places each child at the corner of its cell from its LayoutParams.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ShortcutAndWidgetContainer extends ViewGroup {

    public ShortcutAndWidgetContainer(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        CellLayout parent = (CellLayout) getParent();
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is forced to one cell, for example a width of 1080 over 4 columns gives
            // 270 pixels. The parent must be a CellLayout or the cast throws.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width / parent.mCountX, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height / parent.mCountY, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        CellLayout parent = (CellLayout) getParent();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            // The cell index scales the laid-out width, so cellX 2 of 4 columns in 1080 pixels
            // starts at 540.
            int left = lp.cellX * (r - l) / parent.mCountX;
            int top = lp.cellY * (b - t) / parent.mCountY;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
