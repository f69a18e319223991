package com.model.creative.launcher;

public class FolderIcon$PreviewBackground {
    CellLayout mDrawingDelegate;
    public int delegateCellX;
    public int delegateCellY;

    static void attachToCellLayout(FolderIcon$PreviewBackground background, CellLayout layout, int cellX, int cellY) {
        background.mDrawingDelegate = layout;
        background.delegateCellX = cellX;
        background.delegateCellY = cellY;
        // gap: the layout draws the attached background
        layout.invalidate();
    }
}
