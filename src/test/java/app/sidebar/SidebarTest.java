package app.sidebar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;
import app.calendar.ShortcutView;
import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.data.DrawerSortByFavoriteManager;
import com.model.creative.slidingmenu.BaseActivity;
import com.model.creative.slidingmenu.lib.SidebarLayoutCustom;
import com.model.creative.slidingmenu.lib.SlidingMenu;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import toggles.BluetoothToggleHolder;

@RunWith(RobolectricTestRunner.class)
public class SidebarTest {
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the sidebar and waits for its background load. */
    static SidebarLayoutCustom open(Launcher l) throws Exception {
        l.mSlidingMenu.viewAbove.setCurrentItem(0);
        SidebarLayoutCustom layout = l.mSidebarFragment.sidebarLayout;
        for (int i = 0; i < 100 && layout.loadingBar != null; i++) {
            Thread.sleep(20);
            idle();
        }
        return layout;
    }

    @Test
    public void slidingInBlursAndScales() throws Exception {
        Launcher l = Robolectric.buildActivity(Launcher.class).setup().get();
        SlidingMenu menu = l.mSlidingMenu;
        open(l);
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
}
