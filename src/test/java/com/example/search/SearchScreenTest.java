/*
 * Drives SearchActivity against a live Launcher: long-press menu actions on an app result, fetched
 * top sites, the card toggle in settings, and SearchMenuHandler's weekday filter. choose()
 * long-presses the first result and runs a popup menu action by id. It then idles so the action's
 * posted work lands before the test asserts.
 */
package com.example.search;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.Jobs.*;

import android.content.*;
import android.view.View;
import android.widget.*;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import app.search.CardViewHolder;
import app.search.menu.SearchMenuHandler;
import calendar.DayMapper;
import com.model.creative.launcher.*;
import java.util.EnumSet;
import okhttp3.mockwebserver.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowPopupMenu;
import shortcuts.ShortcutItem;
import weekdays.DayOfWeek;

@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {
    private static SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private static void choose(SearchActivity search, int action) {
        search.results.getChildAt(0).performLongClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(action, 0);
        idle();
    }

    @Test
    public void appMenuAddsToAnEmptyDesktopOpensAppInfoWithoutPackageThenLocatesTheIcon() {
        Launcher launcher = launcher();
        ComponentName maps = new ComponentName("com.demo.maps", "com.demo.maps.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The activity gets a MAIN/LAUNCHER filter so it counts as an installed app that search
        // can find. The upper-case query below is expected to match it.
        shadowOf(launcher.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(launcher.getPackageManager()).addIntentFilterForActivity(maps, filter);
        SearchActivity search = open();
        ((EditText) search.findViewById(R.id.search_input)).setText("MAPS");
        // Action 100 adds the app to the desktop. Screen 0 starts empty, so the new icon is child
        // 0.
        choose(search, 100);
        View icon = launcher.mWorkspace.getScreen(0).getChildAt(0);
        assertEquals(maps, ((ShortcutInfo) icon.getTag()).intent.getComponent());
        ShortcutItem item = new ShortcutItem();
        item.intent = new Intent().setComponent(maps);
        // The item's intent has only a component and no package set. Action 102 must build the
        // app-info data from the component's package, giving "package:com.demo.maps".
        new SearchMenuHandler(new host.LauncherContext(), item, launcher).onAction(102);
        assertEquals("package:com.demo.maps", shadowOf(launcher).getNextStartedActivity().getDataString());
        // The returned screen is unused; the call comes before snapping the workspace to page 1.
        launcher.mWorkspace.getScreen(1);
        launcher.mWorkspace.snapToPageImmediately(1);
        // Action 103 must snap back to page 0, where the icon is, and mark the icon selected.
        choose(search, 103);
        assertEquals(0, launcher.mWorkspace.mCurrentPage);
        assertTrue(icon.isSelected());
        // Calling launcher() again must still find the added icon at screen 0, child 0.
        assertEquals(maps, ((ShortcutInfo) launcher().mWorkspace.getScreen(0).getChildAt(0).getTag()).intent.getComponent());
    }

    @Test
    public void topSitesAreFetchedAndShown() throws Exception {
        MockWebServer server = new MockWebServer();
        // Two responses are queued: a list of two hosts, then a 500. The second open must still
        // show the list, with "mail.example" at index 1, even though the only response left is an
        // error.
        server.enqueue(new MockResponse().setBody("news.example\nmail.example\n"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("error"));
        // The URL is committed before the activity opens, so the activity can read it at startup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("top_sites_url", server.url("/top").toString()).commit();
        SearchActivity search = open();
        idleUntil(() -> search.topSites.getChildCount() > 0);
        SearchActivity again = open();
        idleUntil(() -> again.topSites.getChildCount() > 0);
        assertEquals("mail.example", ((TextView) again.topSites.getChildAt(1)).getText().toString());
        server.shutdown();
    }

    @Test
    public void cardToggleSwitchesStoresAndRebinds() {
        SearchActivity search = open();
        search.findViewById(R.id.search_settings_button).performClick();
        idle();
        RecyclerView cards = search.settings.findViewById(R.id.search_cards);
        ((CardViewHolder) cards.findViewHolderForAdapterPosition(1)).toggleIcon.performClick();
        idle();
        assertEquals(R.drawable.ic_card_off, shadowOf(((CardViewHolder) cards.findViewHolderForAdapterPosition(1)).toggleIcon.getDrawable()).getCreatedFromResId());
        assertFalse(new CardManager(search).isEnabled(1));
    }

    @Test
    public void dateFilterRejectsWeekdaysInTheSet() {
        // The set passed in holds the days to reject: isValid returns false for an instant whose
        // weekday is in it.
        SearchMenuHandler filter = new SearchMenuHandler(new DayMapper(), EnumSet.of(DayOfWeek.SATURDAY, DayOfWeek.SUNDAY));
        assertFalse(filter.isValid(1717286399000L)); // Sat 2024-06-01 23:59:59 UTC
        assertTrue(filter.isValid(1717372800000L)); // Mon 2024-06-03 00:00 UTC
    }
}
