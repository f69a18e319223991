package app.sidebar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.Jobs.*;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.preference.PreferenceFragmentCompat;
import app.calendar.CalendarWidgetView;
import app.calendar.ShortcutView;
import com.model.creative.launcher.R;
import com.model.creative.sidebar.dslv.DragSortListView;
import com.model.creative.slidingmenu.custom.SidebarClockWidget;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.LauncherSetting;
import com.model.creative.launcher.data.DrawerSortByFavoriteManager;
import com.model.creative.slidingmenu.lib.SidebarLayoutCustom;
import com.model.creative.slidingmenu.lib.SlidingMenu;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;
import toggles.BluetoothToggleHolder;

@RunWith(RobolectricTestRunner.class)
public class SidebarTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void slidingInBlursAndScales() throws Exception {
        Launcher l = Robolectric.buildActivity(Launcher.class).setup().get();
        SlidingMenu menu = l.mSlidingMenu;
        sidebar(l);
        idle();
        assertSame(l.getDragLayer(), l.mSidebarFragment.blurView.getParent());
        assertEquals(1f, l.mSidebarFragment.blurView.getAlpha(), 0.01f);
        assertEquals(0.95f, l.mWorkspace.getScaleX(), 0.001f);
        assertTrue(menu.viewBehind.behindEnabled);
        menu.viewAbove.setOffset(menu.getWidth() * 0.3f);
        menu.menuListener.scheduleRun();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        menu.menuListener.scheduleRun();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(0, menu.viewAbove.currentPage);
        idle();
        assertEquals(1, menu.viewAbove.currentPage);
        assertFalse(menu.viewBehind.behindEnabled);
        assertEquals(1f, l.mWorkspace.getScaleX(), 0.001f);
    }

    @Test
    public void refreshLoadsCardsOnce() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("is_show_sidebar_guide", true).commit();
        Launcher l = Robolectric.buildActivity(Launcher.class).setup().get();
        SidebarLayoutCustom layout = sidebar(l);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(l).getBoolean("is_show_sidebar_guide", true));
        assertFalse(layout.pendingLoad);
        assertEquals(7, layout.cards.getChildCount());
        l.mSidebarFragment.refreshSidebar();
        idle();
        assertNull(layout.loadingBar);
        assertTrue(layout.clockWidget.timeView.getText().length() > 0);
        assertEquals(View.VISIBLE, layout.scrollWidget.getChildAt(0).getVisibility());
    }

    @Test
    public void shortcutsFromFavourites() throws Exception {
        ComponentName cn = new ComponentName("a.fav", "a.fav.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(cn);
        DrawerSortByFavoriteManager favourites = DrawerSortByFavoriteManager.getInstance(app);
        favourites.addLaunch(cn);
        favourites.counts.edit().putInt("malformed", 5).apply();
        Launcher l = Robolectric.buildActivity(Launcher.class).setup().get();
        ShortcutView view = sidebar(l).shortcutView;
        for (int i = 0; i < 100 && view.getChildCount() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(cn.toString(), view.primaryItems.get(0).componentName);
        assertEquals("Launcher settings", view.primaryItems.get(1).title);
        ((ViewGroup) view.getChildAt(0)).getChildAt(0).performClick();
        assertEquals(cn, shadowOf(l).getNextStartedActivity().getComponent());
    }

    @Test
    public void calendarAsksPermissionThenOpensCalendar() throws Exception {
        Launcher l = Robolectric.buildActivity(Launcher.class).setup().get();
        SidebarLayoutCustom layout = sidebar(l);
        CalendarWidgetView calendar = (CalendarWidgetView) layout.cards.getChildAt(3);
        calendar.dispatchWindowVisibilityChanged(View.VISIBLE);
        assertEquals("S", calendar.dayCells.get(0));
        assertTrue(calendar.dayCells.contains("28"));
        calendar.calendarButton.performClick();
        assertSame(calendar, l.mPermissionReqBaseView);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        l.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CALENDAR}, new int[]{0});
        assertNull(calendar.calendarButton);
        calendar.onClick(calendar);
        assertNotNull(shadowOf(l).getNextStartedActivity());
    }

    @Test
    public void cardsSortedByDraggingTheirHandle() throws Exception {
        Launcher l = Robolectric.buildActivity(Launcher.class).setup().get();
        SidebarLayoutCustom layout = sidebar(l);
        layout.cards.getChildAt(6).performClick();
        DragSortListView list = layout.cardEditor;
        idle();
        int[] at = new int[2];
        int[] from = new int[2];
        int[] to = new int[2];
        list.getLocationOnScreen(at);
        list.getChildAt(0).findViewById(R.id.sidebar_card_handle_i11).getLocationOnScreen(from);
        list.getChildAt(2).getLocationOnScreen(to);
        int[][] steps = {{MotionEvent.ACTION_DOWN, from[1]}, {MotionEvent.ACTION_MOVE, to[1]}, {MotionEvent.ACTION_UP, to[1]}};
        for (int[] step : steps) {
            MotionEvent ev = MotionEvent.obtain(0, 0, step[0], from[0] + 5, step[1] + 5, 0);
            ev.offsetLocation(-at[0], -at[1]);
            list.dispatchTouchEvent(ev);
            assertTrue(list.dragging || step[0] == MotionEvent.ACTION_UP);
        }
        assertEquals(2, list.dropPosition);
        // the drop animation reposts itself each step, so the clock moves on step by step
        for (int i = 0; i < 50 && list.floatBitmap != null; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(16));
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("toggles;shortcut;clock;calendar;scroll;news",
                PreferenceManager.getDefaultSharedPreferences(l).getString(SidebarLayoutCustom.PREF_CARDS, ""));
        assertTrue(layout.cards.getChildAt(2) instanceof SidebarClockWidget);
    }

    @Test
    public void statusReceiversFinishAndShowState() throws Exception {
        ActivityController<Launcher> launcher = Robolectric.buildActivity(Launcher.class).setup();
        LauncherSetting screen = settings(launcher.get());
        launcher.destroy();
        idle();
        assertTrue(screen.isFinishing());
        ImageView icon = new ImageView(app);
        new BluetoothToggleHolder(app, icon);
        assertEquals(R.drawable.sidebar_toggle_off_i11, shadowOf(icon.getDrawable()).getCreatedFromResId());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED));
        idle();
        assertEquals(R.drawable.sidebar_bluetooth_on_i11, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
