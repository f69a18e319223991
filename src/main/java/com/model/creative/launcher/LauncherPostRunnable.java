/*
 * Runnable that performs one of five small posted actions, chosen by mode: binding an app widget,
 * removing an on-draw listener, a callbacks identity check, returning a bitmap to a widget preview
 * loader's unused pool, or showing a view and then running a follow-up. target and item are
 * untyped and cast per mode.
 */
package com.model.creative.launcher;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;

final class LauncherPostRunnable implements Runnable {

	public final int mode;
	final Object target;
	final Object item;

	/**
	 * Stores its second argument as target and its third as item.
	 */
	public LauncherPostRunnable(int m, Object i, Object t)
	{
		mode = m;
		target = i;
		item = t;
	}
	
	public LauncherPostRunnable(View hotseat, Runnable surfaceChangedCallback)
	{
		mode = 4;
		item = hotseat;
		target = surfaceChangedCallback;
	}
	
	@Override
	public final void run() {
		switch (mode) {
		case 0:
			((Launcher)target).bindAppWidget((LauncherAppWidgetInfo)item);
			break;
		case 1:
            ((NextDrawAnimStarter)target).view.getViewTreeObserver().removeOnDrawListener((ViewTreeObserver.OnDrawListener)item);
			break;
		case 2:
			LauncherModel$PackageUpdatedTask p = (LauncherModel$PackageUpdatedTask)target;
            // Reads the model's callbacks reference at run time; a missing or cleared reference
            // gives null.
            LauncherModel$Callbacks cb = (LauncherModel.getCallbacksReference(p.model) != null)
                    ? (LauncherModel$Callbacks) LauncherModel.getCallbacksReference(p.model).get() : null;
            if ((LauncherModel$Callbacks)item == cb && cb != null) {
                cb.getClass();
            }
			break;
		case 3:
			// Locks the pool list itself so the add cannot interleave with other code that locks
			// the same list.
			synchronized (((WidgetPreviewLoader$PreviewLoadTask)target).loader.mUnusedBitmaps) {
				((WidgetPreviewLoader$PreviewLoadTask)target).loader.mUnusedBitmaps.add((android.graphics.Bitmap)item);
			}
			break;
		default:
			// Either value may be null; each is handled only if present, and the view is shown
			// before the callback runs.
			if (item != null) {
                ((View) item).setVisibility(View.VISIBLE);
            }
			if (target != null) {
				((Runnable)target).run();
			}
		}
	}
}
