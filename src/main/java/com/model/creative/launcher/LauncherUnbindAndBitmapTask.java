/*
 * Runnable with three behaviors chosen by mode. Mode 0 binds an app widget on a launcher, and mode
 * 1 unbinds every item in two lists. Any other value finishes a widget preview load with a bitmap.
 * That bitmap is written to the database when the task asks for it and is kept for recycling,
 * unless the task was cancelled; in that case it goes back to the loader's unused pool.
 */
package com.model.creative.launcher;

import android.graphics.Bitmap;

import java.util.ArrayList;

final class LauncherUnbindAndBitmapTask implements Runnable {

	public final int mode;
	final Object target;
	final Object item;

	/**
	 * Stores its second argument as target and its third as item.
	 */
	public LauncherUnbindAndBitmapTask(int m, Object i, Object t)
	{
		mode = m;
		target = i;
		item = t;
	}
	
    /**
     * Sets mode 1; workspace items are unbound before folder items.
     */
    public LauncherUnbindAndBitmapTask(ArrayList workspaceItems, ArrayList folders)
    {
    	mode = 1;
    	item = workspaceItems;
        target = folders;
    }

    @Override
	public final void run() {
    	switch (mode) {
		case 0:
			((Launcher)target).bindAppWidget((LauncherAppWidgetInfo)item);
			break;
		case 1:
            for (ItemInfo i : (ArrayList<ItemInfo>)item) {
                i.unbind();
            }
            for (ItemInfo i : (ArrayList<ItemInfo>)target) {
                i.unbind();
            }
			break;
		default:
			WidgetPreviewLoader$PreviewLoadTask lo = (WidgetPreviewLoader$PreviewLoadTask)target;
			if (!lo.isCancelled()) {
				if (WidgetPreviewLoader$PreviewLoadTask.shouldWriteToDb(lo)) {
					lo.loader.writeToDb(lo.mKey, lo.mVersions,
							(android.graphics.Bitmap)item);
				}
				// A live task keeps the bitmap for recycling whether or not it was written to the
				// database.
				lo.mBitmapToRecycle = (android.graphics.Bitmap)item;
			} else {
				// A cancelled task returns the bitmap to the shared pool under the pool's own
				// lock.
				synchronized (lo.loader.mUnusedBitmaps) {
					lo.loader.mUnusedBitmaps.add((android.graphics.Bitmap)item);
				}
			}
			break;
		}
    }
}
