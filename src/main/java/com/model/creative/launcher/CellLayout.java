/*
 * A grid view that places each child at the cell and span in its CellLayout.LayoutParams, on a
 * grid mCountX wide and mCountY tall. Measuring sizes each child exactly to its span of whole
 * cells, and layout puts it at its cell's corner. findVacantCell scans for a free area. Folder
 * circles are drawn beneath the children: one for each preview background, and one at the cell an
 * open folder left, when that cell is set.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class CellLayout extends ViewGroup {
    /**
     * Number of columns; 4 unless setGridSize changes it.
     */
    public int mCountX = 4;
    /**
     * Number of rows; 5 unless setGridSize changes it.
     */
    public int mCountY = 5;
    public final ArrayList<FolderIcon$PreviewBackground> mFolderBackgrounds = new ArrayList<>();
    /**
     * {-1, -1} means there is no leave-behind cell; only the first value is checked when drawing.
     */
    final int[] mFolderLeaveBehindCell = {-1, -1};
    private final Paint mFolderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGridSize(int x, int y) {
        mCountX = x;
        mCountY = y;
        // Children keep their cells; only the cell sizes change on the next layout.
        requestLayout();
    }

    /** Adds the item's view at its cell; an item outside the grid is left out. */
    public boolean addViewToCellLayout(View child, ItemInfo info) {
        // The whole span must fit, so cellX 3 with spanX 2 on 4 columns ends at 5 > 4 and is
        // refused.
        if (info.cellX < 0 || info.cellY < 0 || info.cellX + info.spanX > mCountX || info.cellY + info.spanY > mCountY) {
            return false;
        }
        // Inside this class, LayoutParams names the nested type, and this call uses its four-int
        // constructor.
        LayoutParams lp = new LayoutParams(info.cellX, info.cellY, info.spanX, info.spanY);
        addView(child, lp);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The view takes the size the parent offers as its own.
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Each child gets the integer cell size times its span, so 1080 px across 4 columns
            // gives 270 and a two-wide child is 540 px. Every child must use
            // CellLayout.LayoutParams, or the cast throws.
            child.measure(MeasureSpec.makeMeasureSpec(width / mCountX * lp.cellHSpan, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height / mCountY * lp.cellVSpan, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Leftover pixels stay unused at the right and bottom; for example, 1083 / 4 = 270 leaves
        // 3.
        int cellWidth = (r - l) / mCountX;
        int cellHeight = (b - t) / mCountY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int left = lp.cellX * cellWidth;
            int top = lp.cellY * cellHeight;
            // Each child is placed at its cell corner with its measured size, so spans come from
            // onMeasure.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    /** The first cell of a free area of these spans, or null when the grid has none. */
    public int[] findVacantCell(int spanX, int spanY) {
        // Scans rows top to bottom and columns left to right, only at positions where the whole
        // span fits, and returns the first top-left corner found.
        for (int y = 0; y + spanY <= mCountY; y++) {
            for (int x = 0; x + spanX <= mCountX; x++) {
                boolean vacant = true;
                for (int i = 0; i < getChildCount(); i++) {
                    LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
                    // A candidate stays vacant only if it lies wholly left of, right of, above or
                    // below each child. For example, with one child at (0,0) spanning 2 by 1, a 1
                    // by 1 search gets (2,0).
                    vacant &= x + spanX <= lp.cellX || x >= lp.cellX + lp.cellHSpan || y + spanY <= lp.cellY
                            || y >= lp.cellY + lp.cellVSpan;
                }
                if (vacant) {
                    return new int[] {x, y};
                }
            }
        }
        return null;
    }

    /** The folder backgrounds attached to the layout, and the place an open folder left, under the items. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (FolderIcon$PreviewBackground background : mFolderBackgrounds) {
            drawCellCircle(canvas, background.delegateCellX, background.delegateCellY, 0x80ffffff);
        }
        if (mFolderLeaveBehindCell[0] >= 0) {
            drawCellCircle(canvas, mFolderLeaveBehindCell[0], mFolderLeaveBehindCell[1], 0x40ffffff);
        }
        // The circles are drawn first so the children draw over them.
        super.dispatchDraw(canvas);
    }

    private void drawCellCircle(Canvas canvas, int cellX, int cellY, int color) {
        // Float cell sizes keep the circles centred. On a 1080 by 1500 view with 4 by 5 cells,
        // cell (1,2) centres at (405, 750) with radius 135.
        float cellWidth = getWidth() / (float) mCountX;
        float cellHeight = getHeight() / (float) mCountY;
        mFolderPaint.setColor(color);
        canvas.drawCircle((cellX + 0.5f) * cellWidth, (cellY + 0.5f) * cellHeight,
                Math.min(cellWidth, cellHeight) / 2f, mFolderPaint);
    }

    public void setFolderLeaveBehindCell(int x, int y) {
        mFolderLeaveBehindCell[0] = x;
        mFolderLeaveBehindCell[1] = y;
        invalidate();
    }

    public void clearFolderLeaveBehind() {
        mFolderLeaveBehindCell[0] = -1;
        mFolderLeaveBehindCell[1] = -1;
        invalidate();
    }

    /**
     * A child's cell position and span, in cells. The two-int constructor leaves the cell at (0,0)
     * with a 1 by 1 span.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int cellX;
        public int cellY;
        public int cellHSpan = 1;
        public int cellVSpan = 1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
            // Cell children start as MATCH_PARENT, and onMeasure then sets their exact size.
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            this.cellHSpan = cellHSpan;
            this.cellVSpan = cellVSpan;
        }
    }
}
