/*
 * Records the cell layout and cell where a folder preview background shows, and keeps it listed in
 * that layout's mFolderBackgrounds. Attaching again does not list it twice. Detaching removes it,
 * redraws the layout and forgets the layout, and does nothing when not attached.
 */
package com.model.creative.launcher;

public class FolderIcon$PreviewBackground {
    CellLayout mDrawingDelegate;
    public int delegateCellX;
    public int delegateCellY;

    static void attachToCellLayout(FolderIcon$PreviewBackground background, CellLayout layout, int cellX, int cellY) {
        background.mDrawingDelegate = layout;
        background.delegateCellX = cellX;
        background.delegateCellY = cellY;
        if (!layout.mFolderBackgrounds.contains(background)) {
            layout.mFolderBackgrounds.add(background);
        }
        layout.invalidate();
    }

    void detachFromCellLayout() {
        if (mDrawingDelegate != null) {
            mDrawingDelegate.mFolderBackgrounds.remove(this);
            mDrawingDelegate.invalidate();
            mDrawingDelegate = null;
        }
    }
}
