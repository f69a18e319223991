/*
 * Manages the launcher's home pages, each a CellLayout. It creates pages on demand, walks items
 * across the pages and hotseat, and renumbers screen ids after a page is removed. getContext()
 * must be a Launcher for the hotseat walk.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class Workspace extends PagedView {

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CellLayout getScreen(long screenId) {
        // Pages are added until the index exists, for example asking for screen 3 with one page
        // adds three.
        while (getChildCount() <= screenId) {
            addView(new CellLayout(getContext(), null));
        }
        // The long id is cast to an int child index.
        return (CellLayout) getChildAt((int) screenId);
    }

    /**
     * Runs the operator over the items of the pages and the hotseat, with recurse over the items in
     * folders too, until it returns true.
     */
    public void mapOverItems(boolean recurse, Workspace$ItemOperator op) {
        ArrayList<CellLayout> layouts = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            layouts.add((CellLayout) getChildAt(i));
        }
        // The hotseat is walked after all pages. The context must be a Launcher.
        layouts.add(((Launcher) getContext()).mHotseat.getLayout());
        for (CellLayout layout : layouts) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                // Children whose tag is not an ItemInfo are skipped.
                if (!(child.getTag() instanceof ItemInfo)) {
                    continue;
                }
                // A true result ends the walk over every layout, not only this one.
                if (op.evaluate((ItemInfo) child.getTag(), child)) {
                    return;
                }
                if (recurse && child.getTag() instanceof FolderInfo) {
                    // Folder contents are passed with the folder's own view, since they have no
                    // views here.
                    for (ShortcutInfo item : ((FolderInfo) child.getTag()).contents) {
                        if (op.evaluate(item, child)) {
                            return;
                        }
                    }
                }
            }
        }
    }

    public void removeEmptyScreen() {
        View page = getChildAt(mCurrentPage);
        // The current page is removed only when other pages remain, it holds no items, and no
        // delete is being deferred.
        if (getChildCount() > 1 && ((CellLayout) page).getChildCount() == 0 && !mDeferringForDelete) {
            new LauncherRunnable(6, this, page).run();
        }
    }

    /** The items of the pages after a removed one move up a screen, and so do their rows. */
    @Override
    public void onRemoveView(View v, boolean deletePersistentData) {
        super.onRemoveView(v, deletePersistentData);
        // Each item's screenId is reset to its page's index, for example removing page 1 of 3
        // moves old page 2 items to screen 1.
        for (int i = 0; i < getChildCount(); i++) {
            CellLayout page = (CellLayout) getChildAt(i);
            for (int j = 0; j < page.getChildCount(); j++) {
                // Every page child's tag must be an ItemInfo here, or the cast throws.
                ItemInfo item = (ItemInfo) page.getChildAt(j).getTag();
                if (item.screenId != i) {
                    item.screenId = i;
                    // The database is written only when persistent data is being deleted, and only
                    // for items whose id changed.
                    if (deletePersistentData) {
                        LauncherModel.updateItemInDatabase(getContext(), item);
                    }
                }
            }
        }
    }

    public void setWorkspaceScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
