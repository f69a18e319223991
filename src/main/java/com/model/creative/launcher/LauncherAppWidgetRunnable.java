/*
 * Runnable with two behaviors, and each constructor fixes which one applies. Mode 0 finishes
 * adding an app widget to the launcher. Any other mode hands the widget id and result code to
 * FolderIcon$PreviewBackground.attachToCellLayout. target and layout are typed loosely and cast
 * back in run, so they must match the constructor that set the mode.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.view.ViewGroup;

final class LauncherAppWidgetRunnable implements Runnable {
	
	/**
	 * 0 selects the launcher widget path; the second constructor sets 1, which run handles as the
	 * default branch.
	 */
	public final int mode;
    final Object target;
    final int appWidgetId;
    final ViewGroup layout;
    final int resultCode;

    public LauncherAppWidgetRunnable(int appWidgetId, int resultCode,
            AppWidgetHostView layout, Launcher launcher) {
    	mode = 0;
        this.appWidgetId = appWidgetId;
        this.resultCode = resultCode;
        this.layout = layout;
        target = launcher;
    }

    public LauncherAppWidgetRunnable(FolderIcon$PreviewBackground previewBackground,
            CellLayout child, int appWidgetId, int resultCode) {
    	mode = 1;
        layout = child;
        target = previewBackground;
        this.appWidgetId = appWidgetId;
        this.resultCode = resultCode;
    }

	@Override
	public final void run() {
		switch (mode) {
		case 0:
			Launcher launcher = (Launcher)target;
	        // Placement is read from the launcher's pending add info when the runnable runs, not
	        // when it is built.
	        final long container = Launcher.getPendingAddInfo(launcher).container;
	        final long screenId = Launcher.getPendingAddInfo(launcher).screenId;
	        final AppWidgetProviderInfo appWidgetInfo =
	                Launcher.getPendingAddWidgetInfo(launcher);
	        Launcher.completeAddAppWidget(launcher, appWidgetId, container, screenId,
	                (AppWidgetHostView) layout, appWidgetInfo);
	        // Any result other than RESULT_CANCELED, for example RESULT_OK, asks for a delayed
	        // exit from spring-loaded drag mode.
	        final boolean delayExitSpringLoadedMode = resultCode != Activity.RESULT_CANCELED;
	        launcher.exitSpringLoadedDragModeDelayed(delayExitSpringLoadedMode, false);
			break;
		default:
			FolderIcon$PreviewBackground.attachToCellLayout((FolderIcon$PreviewBackground)target, (CellLayout) layout,
                    appWidgetId, resultCode);
			break;
		}
    }
}
