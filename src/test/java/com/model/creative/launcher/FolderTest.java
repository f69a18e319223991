/*
 * Tests launcher folders in Robolectric. Covers opening and renaming, page scrolling and dropping
 * out while dragging, the preview background under a drag, and package removal. start writes a
 * folder row and its children straight into the favorites table, then starts the launcher through
 * LauncherHomeTest.start, which installs the apps those rows point at. Time is advanced by hand
 * with idle(ms) so that delayed animations and scroll steps finish, and drags are driven by raw
 * MotionEvents sent to the drag layer.
 */
package com.model.creative.launcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.content.pm.LauncherApps;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.*;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class FolderTest {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * The launcher provider's own database. Rows written here before start are what the launcher
     * loads.
     */
    final SQLiteDatabase db = LauncherAppState.getInstance(app).getProvider().getWritableDatabase();
    Launcher l;
    FolderIcon icon;

    /**
     * The row returned by executeInsert is titled Tools, at cell (1,1) of screen 0. Its id becomes
     * the container of each child. Children alternate between a.dial (even i) and b.web (odd i),
     * so start(10) gives five of each.
     */
    Folder start(int items) {
        long id = db.compileStatement("INSERT INTO favorites (itemType, title, container, screen, cellX, cellY)"
                + " VALUES (2, 'Tools', -100, 0, 1, 1)").executeInsert();
        for (int i = 0; i < items; i++) {
            ContentValues item = new ContentValues();
            item.put("intent", "intent:#Intent;action=android.intent.action.MAIN;component=" + (i % 2 == 0 ? "a.dial/.Main" : "b.web/.Main") + ";end");
            item.put("container", id);
            db.insert("favorites", null, item);
        }
        l = new LauncherHomeTest().start();
        // The folder row is expected to be the first child of screen 0 as a FolderIcon. Its Folder
        // view is returned.
        icon = (FolderIcon) l.mWorkspace.getScreen(0).getChildAt(0);
        return icon.mFolder;
    }

    /**
     * Advances the main looper clock by ms, running the posted and delayed tasks that become due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Down time and event time are 0 and meta state is 0. Coordinates are in drag layer space.
     */
    void touch(int action, int x, int y) {
        l.mDragLayer.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void tapOpensFolderFromAPictureOfItsIconWhoseRenameIsStoredAndHidesTheKeyboard() {
        Folder folder = start(2);
        icon.performClick();
        idle(500);
        // After 500 ms of animation the open folder must be attached to the drag layer.
        assertSame(l.mDragLayer, folder.getParent());
        FolderEditText name = folder.mFolderName;
        name.performClick();
        name.setText("Games");
        // Back before the IME must end the edit. The test expects soft input mode 3 afterwards and
        // the new title stored, shown by reloading the workspace.
        name.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(3, l.getWindow().getAttributes().softInputMode);
        l.mModel.loadWorkspace();
        assertEquals("Games", l.mModel.mBgFolders.valueAt(0).title);
    }

    @Test
    public void dragAtAnEdgeScrollsTowardsThatEdgeAndOutClosesFolderAndDropsItemOnWorkspace() {
        Folder folder = start(10);
        icon.performClick();
        idle(500);
        // The second cell of the first page's layout. A long click on it starts a drag.
        View item = ((ViewGroup) ((ViewGroup) folder.mFolderPagedView.getChildAt(0)).getChildAt(0)).getChildAt(1);
        Object info = item.getTag();
        item.performLongClick();
        int y = folder.getTop() + folder.getHeight() / 2;
        // Holding 2 px inside the right edge for 2000 ms must move to page 1. Holding inside the
        // left edge for 600 ms must move back to page 0.
        touch(MotionEvent.ACTION_MOVE, folder.getRight() - 2, y);
        idle(2000);
        assertEquals(1, folder.mFolderPagedView.mCurrentPage);
        touch(MotionEvent.ACTION_MOVE, folder.getLeft() + 2, y);
        idle(600);
        assertEquals(0, folder.mFolderPagedView.mCurrentPage);
        // Moving to (1,1), outside the folder, must close it within 1000 ms. Lifting there drops
        // the dragged item as screen 0's second child.
        touch(MotionEvent.ACTION_MOVE, 1, 1);
        idle(1000);
        assertNull(folder.getParent());
        touch(MotionEvent.ACTION_UP, 1, 1);
        assertSame(info, l.mWorkspace.getScreen(0).getChildAt(1).getTag());
    }

    @Test
    public void dragOverFolderIconShowsItsPreviewBackground() {
        start(2);
        CellLayout cells = (CellLayout) icon.getParent();
        // Starts dragging the first hotseat icon.
        l.mHotseat.getLayout().getChildAt(0).performLongClick();
        int[] pos = new int[2];
        int[] origin = new int[2];
        icon.getLocationInWindow(pos);
        l.mDragLayer.getLocationInWindow(origin);
        // Window positions minus the drag layer origin convert the icon's location into drag layer
        // coordinates, and +5 puts the touch just inside the icon.
        touch(MotionEvent.ACTION_MOVE, pos[0] - origin[0] + 5, pos[1] - origin[1] + 5);
        idle(100);
        // The background's delegate cell Y must be 1, the folder's cellY from start.
        assertEquals(1, cells.mFolderBackgrounds.get(0).delegateCellY);
        touch(MotionEvent.ACTION_MOVE, 0, 0);
        assertTrue(cells.mFolderBackgrounds.isEmpty());
    }

    @Test
    public void removedPackageLeavesFoldersAndWorkspace() {
        // One a.dial child and one b.web child. before is counted after the launcher has loaded.
        start(2);
        long before = DatabaseUtils.queryNumEntries(db, "favorites");
        // The activity, the package and the LauncherApps callback are all removed or notified so
        // that both the package manager and the launcher see b.web as gone.
        shadowOf(app.getPackageManager()).removeActivity(new ComponentName("b.web", "b.web.Main"));
        shadowOf(app.getPackageManager()).removePackage("b.web");
        shadowOf(app.getSystemService(LauncherApps.class)).notifyPackageRemoved("b.web");
        idle(1000);
        assertEquals(1, ((FolderInfo) l.mWorkspace.getScreen(0).getChildAt(0).getTag()).contents.size());
        // Exactly two favorites rows must be deleted, and the folder keeps only its a.dial child.
        assertEquals(before - 2, DatabaseUtils.queryNumEntries(db, "favorites"));
    }
}
