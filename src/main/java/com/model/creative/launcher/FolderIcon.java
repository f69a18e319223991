/*
 * A folder icon view that owns one preview background and shows or hides it as a drag enters or
 * leaves. onDragEnter posts a LauncherAppWidgetRunnable with the background, the parent cell
 * layout and the icon's cell; onDragExit detaches the background at once. The tag must be an
 * ItemInfo and the parent a CellLayout, or the casts throw.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FolderIcon extends FrameLayout {
    public Folder mFolder;
    public FolderPreviewStyleProvider mPreviewProvider;
    final FolderIcon$PreviewBackground mBackground = new FolderIcon$PreviewBackground();

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A drag over the icon shows its preview background on its cell layout. */
    void onDragEnter() {
        ItemInfo info = (ItemInfo) getTag();
        post(new LauncherAppWidgetRunnable(mBackground, (CellLayout) getParent(), info.cellX, info.cellY));
    }

    void onDragExit() {
        mBackground.detachFromCellLayout();
    }
}
