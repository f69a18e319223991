/*
 * Robolectric tests of the launcher's widget list, which a long click on the workspace opens. One
 * test adds a widget that has a configure screen. One checks that preview bitmaps are stored in
 * the loader's database and that recycled ones return to its pool. One checks that an empty page
 * goes away when the list is left. The start helpers register a provider with the shadow
 * AppWidgetManager and open the list, and row reaches the first entry of the list view.
 */
package com.model.creative.launcher;

import static testing.Jobs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.appwidget.*;
import android.content.*;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LauncherWidgetsTest {
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers one installed provider before the launcher starts, so the list built on the long
     * click includes it; a null configure gives a widget without a set-up screen.
     */
    Launcher start(ComponentName configure) {
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, "W");
        info.configure = configure;
        info.providerInfo = new ActivityInfo();
        info.providerInfo.applicationInfo = app.getApplicationInfo();
        info.providerInfo.packageName = app.getPackageName();
        shadowOf(AppWidgetManager.getInstance(app)).addInstalledProvider(info);
        return start();
    }

    Launcher start() {
        Launcher l = launcher();
        l.mWorkspace.performLongClick();
        return l;
    }

    static ViewGroup row(Launcher l) {
        // Walks three levels of first children down from mWidgetsView, so any change to the list's
        // view nesting breaks every test in this class.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) l.mWidgetsView.getChildAt(0)).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void configuredWidgetIsAddedWhenItsScreenReturns() {
        Launcher l = start(new ComponentName(app, "Cfg"));
        // Lets the launcher bind the new widget id without the system asking the user first.
        shadowOf(AppWidgetManager.getInstance(app)).setAllowedToBindAppWidgets(true);
        row(l).performClick();
        Intent cfg = shadowOf(l).getNextStartedActivityForResult().intent;
        // Returns RESULT_OK with the configure screen's own intent, which carries the allocated
        // widget id, so the launcher completes the pending add.
        shadowOf(l).receiveResult(cfg, Activity.RESULT_OK, null);
        idle();
        CellLayout page = l.mWorkspace.getScreen(0);
        // The new widget is expected to be the last child of the first page.
        LauncherAppWidgetInfo item = (LauncherAppWidgetInfo) page.getChildAt(page.getChildCount() - 1).getTag();
        assertEquals(cfg.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1), item.appWidgetId);
        // Reloading from storage shows that the item was saved, not only displayed.
        l.mModel.loadWorkspace();
        assertTrue(l.mModel.mBgWorkspaceItems.stream().anyMatch(i -> i.id == item.id));
    }

    @Test
    public void previewsAreStoredAndRecycledOnesPooled() {
        Launcher l = start(null);
        WidgetPreviewLoader loader = l.mWidgetPreviewLoader;
        // Previews are built on the loader's own worker looper, so that looper is idled apart from
        // the main one; the worker, main, worker order lets each side run the work the other
        // posted.
        ShadowLooper worker = shadowOf(loader.mWorkerHandler.getLooper());
        worker.idle();
        idle();
        worker.idle();
        android.graphics.Bitmap shown = ((WidgetPreviewLoader$PreviewLoadTask) row(l).getChildAt(0).getTag()).mBitmapToRecycle;
        // A second long click rebuilds the list, so the first cells' bitmaps are expected to land
        // in mUnusedBitmaps.
        l.mWorkspace.performLongClick();
        idle();
        worker.idle();
        System.gc();
        assertTrue(loader.mUnusedBitmaps.contains(shown));
        WidgetPreviewLoader$PreviewLoadTask task = (WidgetPreviewLoader$PreviewLoadTask) row(l).getChildAt(0).getTag();
        assertNotNull(loader.readFromDb(task.mKey, task.mVersions));
    }

    @Test
    public void anEmptyPageInViewGoesOnLeavingTheWidgetList() {
        ContentValues values = new ContentValues();
        values.put("intent", "intent:#Intent;action=android.intent.action.DIAL;end");
        values.put("container", ItemInfo.CONTAINER_DESKTOP);
        values.put("screen", 2);
        install("a.dial", Intent.ACTION_DIAL);
        // Puts a dial shortcut on desktop screen 2, so the workspace has pages without items
        // before its page.
        new LauncherHomeTest().insert(values);
        Launcher l = start();
        // Back leaves the widget list; the test then opens and leaves it a second time before
        // checking.
        l.onBackPressed();
        idle();
        l.mWorkspace.performLongClick();
        l.onBackPressed();
        idle();
        // Only the page holding the shortcut should remain, and after a reload that item is stored
        // under screen 0.
        assertEquals(1, l.mWorkspace.getChildCount());
        l.mModel.loadWorkspace();
        assertEquals(0, l.mModel.mBgWorkspaceItems.get(l.mModel.mBgWorkspaceItems.size() - 1).screenId);
    }
}
