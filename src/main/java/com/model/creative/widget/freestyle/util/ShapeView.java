/*
 * Previews a WidgetStyle as a view group. refresh swaps in the style's item views, and onMeasure
 * lets each one take the size it wants. onLayout centers each item on its style position inside a
 * square that is itself centered in the view. FreeStyleSettingActivity sets style and scale
 * directly on the fields.
 */
package com.model.creative.widget.freestyle.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.grid.WidgetStyle;

import app.ui.CellPosition;

import java.util.ArrayList;

public class ShapeView extends ViewGroup {

    public float scale;

    public float cellSize;

    public final float screenWidth;

    /**
     * Item views in the order refresh added them; onLayout walks this list rather than the view
     * group's children.
     */
    public final ArrayList childViews = new ArrayList();

    public WidgetStyle style;

    public int width;

    public ShapeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Display width in pixels; a position coordinate equal to this width lands on the far edge
        // of the square.
        this.screenWidth  = (float) getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public ShapeView(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
        this.screenWidth  = (float) getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Empties the preview when style is null; items the style returns as null are skipped.
     */
    public final void refresh() {
        childViews.clear();
        removeAllViews();

        if (style == null) {
            return;
        }
        for (int i = 0; i < style.getItemCount(); i++) {
            View child = style.getItem(i);
            if (child != null) {
                childViews.add(child);
                addView(child);
            }
        }
        invalidate();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Never intercepts, so touches reach the item views.
        return false;
    }

    @Override
    public final void onLayout(boolean isChanged, int left, int top, int right, int bottom) {
        width = this.getWidth();
        // Example: a 1000 by 800 view on a 1080-pixel display at scale 1 gives cellSize 800 /
        // 1080, about 0.74 pixels per unit, a square of side 800, and offsets of 100 across and 0
        // down.
        cellSize = (float) Math.min(this.getHeight(), width) / screenWidth * scale;
        int i;
        int size;
        if (style == null) {
            return;
        }
        for (i = 0, size = childViews.size(); i < size; i++) {
            View childView = (View) childViews.get(i);
            int childWidth  = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            if (style != null) {
                CellPosition pos = style.getPosition(childView.getId());
                int shapeHeight = (int) (Math.min(this.getWidth() * scale, this.getHeight() * scale));
                int left1 = (int) (pos.x * cellSize) + (int) ((this.getWidth() - shapeHeight) / 2f);
                int top1 = (int) (pos.y * cellSize) + (int) ((this.getHeight() - shapeHeight) / 2f) - childHeight / 2;
                // Subtracting half the width here, and half the height above, centers the item on
                // its point.
                int right2 = left1 - childWidth / 2;
                childView.layout(right2, top1, right2 + childWidth, top1 + childHeight);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // Specs of 0 mean UNSPECIFIED, so each child measures at the size it wants, while the view
        // itself takes the full sizes it is given.
        measureChildren(0, 0);
        setMeasuredDimension(width, height);
    }
}
