/*
 * Drives the launcher's sidebar through a real Launcher activity: sliding it in, refreshing its
 * cards, favourite shortcuts, the calendar permission flow, drag-sorting cards and the status
 * receivers. Helpers from testing.Jobs build the launcher, open the sidebar, shortcut or settings
 * screen and flush posted work. Each test calls idle before asserting on work the code posts.
 * Tests that depend on default SharedPreferences keys write those keys themselves before
 * launching.
 */
package app.sidebar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.Jobs.*;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.*;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.ImageView;
import app.calendar.CalendarWidgetView;
import com.model.creative.launcher.*;
import com.model.creative.sidebar.dslv.DragSortListView;
import com.model.creative.slidingmenu.custom.SidebarClockWidget;
import com.model.creative.launcher.data.DrawerSortByFavoriteManager;
import com.model.creative.slidingmenu.lib.*;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import toggles.BluetoothToggleHolder;

@RunWith(RobolectricTestRunner.class)
public class SidebarTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void slidingInBlursAndScales() throws Exception {
        Launcher l = launcher();
        SlidingMenu menu = l.mSlidingMenu;
        sidebar(l);
        // Opening the sidebar must put the blur view into the drag layer and shrink the workspace
        // to 0.95.
        assertSame(l.getDragLayer(), l.mSidebarFragment.blurView.getParent());
        assertEquals(0.95f, l.mWorkspace.getScaleX(), 0.001f);
        // The view above is moved by 30% of the menu width, and the listener runs twice, 150 ms
        // apart. The menu must then settle on page 1 with the workspace scale back at 1.
        menu.viewAbove.setOffset(menu.getWidth() * 0.3f);
        menu.menuListener.scheduleRun();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        menu.menuListener.scheduleRun();
        idle();
        assertEquals(1, menu.viewAbove.currentPage);
        assertEquals(1f, l.mWorkspace.getScaleX(), 0.001f);
    }

    @Test
    public void refreshLoadsCardsOnce() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The guide flag is set before launch. The later getBoolean with a default of true returns
        // false only if the key is stored as false, not removed.
        prefs.edit().putBoolean("is_show_sidebar_guide", true).commit();
        Launcher l = launcher();
        SidebarLayoutCustom layout = sidebar(l);
        assertFalse(prefs.getBoolean("is_show_sidebar_guide", true));
        l.mSidebarFragment.refreshSidebar();
        idle();
        // After an explicit refresh there must still be 7 card children, so a refresh may not add
        // to the cards already loaded.
        assertEquals(7, layout.cards.getChildCount());
    }

    @Test
    public void shortcutsFromFavourites() throws Exception {
        ComponentName cn = install("a.fav", Intent.ACTION_MAIN);
        DrawerSortByFavoriteManager favourites = DrawerSortByFavoriteManager.getInstance(app);
        favourites.addLaunch(cn);
        // An entry whose key is not a component is stored with a count of 5. Shortcut 0 must still
        // start the installed favourite, so such entries must not break the ranking.
        favourites.counts.edit().putInt("malformed", 5).apply();
        Launcher l = launcher();
        shortcut(l, 0);
        assertEquals(cn, shadowOf(l).getNextStartedActivity().getComponent());
    }

    @Test
    public void calendarAsksPermissionThenOpensCalendar() throws Exception {
        Launcher l = launcher();
        // The cast expects the calendar card at index 3 of the cards.
        CalendarWidgetView calendar = (CalendarWidgetView) sidebar(l).cards.getChildAt(3);
        // The visibility change makes the card fill its day cells. Every month has a 28th, so the
        // check holds on any run date.
        calendar.dispatchWindowVisibilityChanged(View.VISIBLE);
        assertTrue(calendar.dayCells.contains("28"));
        calendar.calendarButton.performClick();
        // The permission is granted only after the first click. The result is then delivered for
        // request code 1 with grant 0 (PERMISSION_GRANTED), and a second click must start an
        // activity.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        l.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CALENDAR}, new int[]{0});
        calendar.onClick(calendar);
        assertNotNull(shadowOf(l).getNextStartedActivity());
    }

    @Test
    public void cardsSortedByDraggingTheirHandle() throws Exception {
        SidebarLayoutCustom layout = sidebar(launcher());
        // Clicking the last card, at index 6, opens the card editor list.
        layout.cards.getChildAt(6).performClick();
        DragSortListView list = layout.cardEditor;
        idle();
        int[] at = new int[2], from = new int[2], to = new int[2];
        list.getLocationOnScreen(at);
        list.getChildAt(0).findViewById(R.id.sidebar_card_handle_i11).getLocationOnScreen(from);
        list.getChildAt(2).getLocationOnScreen(to);
        // Down on the first row's handle, move to the third row, then up. The +5 offsets land
        // inside the views, and offsetLocation turns screen positions into list coordinates, since
        // dispatchTouchEvent takes view coordinates.
        int[][] steps = {{MotionEvent.ACTION_DOWN, from[1]}, {MotionEvent.ACTION_MOVE, to[1]}, {MotionEvent.ACTION_UP, to[1]}};
        for (int[] step : steps) {
            MotionEvent ev = MotionEvent.obtain(0, 0, step[0], from[0] + 5, step[1] + 5, 0);
            ev.offsetLocation(-at[0], -at[1]);
            list.dispatchTouchEvent(ev);
        }
        // the drop animation reposts itself each step, so the clock moves on step by step
        for (int i = 0; i < 50 && list.floatBitmap != null; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The new order is stored as semicolon-joined card names under PREF_CARDS. The cards view
        // must also be rebuilt so the clock card sits at index 2.
        assertEquals("toggles;shortcut;clock;calendar;scroll;news",
                PreferenceManager.getDefaultSharedPreferences(app).getString(SidebarLayoutCustom.PREF_CARDS, ""));
        assertTrue(layout.cards.getChildAt(2) instanceof SidebarClockWidget);
    }

    @Test
    public void statusReceiversFinishAndShowState() throws Exception {
        ActivityController<Launcher> launcher = Robolectric.buildActivity(Launcher.class).setup();
        LauncherSetting screen = settings(launcher.get());
        // Destroying the launcher must also finish the settings screen that was opened from it.
        launcher.destroy();
        idle();
        assertTrue(screen.isFinishing());
        ImageView icon = new ImageView(app);
        // The holder is kept in no variable. The icon change below shows it listens for the
        // broadcast itself.
        new BluetoothToggleHolder(app, icon);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The broadcast carries no extras, so the on icon can only come from the adapter state set
        // just before.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        idle();
        assertEquals(R.drawable.sidebar_bluetooth_on_i11, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
