package com.model.creative.launcher;

import android.app.Activity;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.view.ViewGroup;

final class LauncherAppWidgetRunnable implements Runnable {
	
	public final int mode;
    final Object target;
    final int appWidgetId;
    final ViewGroup layout;
    final int resultCode;

    /**
     * This constructor sets mode 0, which completes a pending widget add. The other constructor
     * sets mode 1, which attaches a folder preview background.
     */
    public LauncherAppWidgetRunnable(int a, int rc,
            AppWidgetHostView layout, Launcher tHis) {
    	mode = 0;
        appWidgetId = a;
        resultCode = rc;
        this.layout = layout;
        target = tHis;
    }

    public LauncherAppWidgetRunnable(FolderIcon$PreviewBackground previewBackground,
            CellLayout child, int a, int rc) {
    	mode = 1;
        layout = child;
        target = previewBackground;
        appWidgetId = a;
        resultCode = rc;
    }

	@Override
	public final void run() {
		switch (mode) {
		case 0:
			Launcher tHis = (Launcher)target;
	        // Container and screen are read from the launcher's pending add info, which must still
	        // hold this widget when the task runs.
	        final long container = Launcher.getPendingAddInfo(tHis).container;
	        final long screenId = Launcher.getPendingAddInfo(tHis).screenId;
	        final AppWidgetProviderInfo appWidgetInfo =
	                Launcher.getPendingAddWidgetInfo(tHis);
	        Launcher.completeAddAppWidget(tHis, appWidgetId, container, screenId,
	                (AppWidgetHostView) layout, appWidgetInfo);
	        // Any result other than RESULT_CANCELED delays leaving spring-loaded mode. A cancelled
	        // result exits without the delay.
	        final boolean delayExitSpringLoadedMode = resultCode != Activity.RESULT_CANCELED;
	        tHis.exitSpringLoadedDragModeDelayed(delayExitSpringLoadedMode, false);
			break;
		default:
			// In mode 1 the two int fields are passed through as the attach arguments.
			FolderIcon$PreviewBackground.attachToCellLayout((FolderIcon$PreviewBackground)target, (CellLayout) layout,
                    appWidgetId, resultCode);
			break;
		}
    }
}
