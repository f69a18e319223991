/*
 * Tests the online theme store tabs against a MockWebServer. Before each test, setUp saves the
 * mock's URL as the theme store server. The tab() helper and the store host come from the
 * statically imported Jobs helpers. The server answers in enqueue order, so each test queues
 * replies in the order its requests are made; header delays hold a reply back so the test can
 * check the state in between.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.Jobs.*;

import android.app.Application;
import android.content.*;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.*;
import app.ui.PreviewFragment;
import bean.*;
import com.lib.request.*;
import com.model.creative.launcher.setting.data.SettingData;
import java.io.File;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreOnlineTest {
    final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("theme_store_server", server.url("/").toString()).commit();
        app.getSharedPreferences("launcher_extra_pre_name", 0).edit().putBoolean("show_prime_rate_flag", false).commit();
    }

    @Test
    public void themeTabRipplesAndHeaderSwitchPagesAnd3dPageOpensLiveWallpapersTab() {
        ThemeTabActivity a = tab("THEME", ThemeTabActivity.class);
        // The second tab should show page 1 and the first tab should hide it again.
        a.tabButtons[1].performClick();
        idle();
        assertEquals(View.VISIBLE, a.pages[1].getVisibility());
        a.tabButtons[0].performClick();
        idle();
        assertEquals(View.GONE, a.pages[1].getVisibility());
        ListView list = (ListView) a.pages[0];
        // The first row of list page 0 also switches to page 1.
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(View.VISIBLE, a.pages[1].getVisibility());
        ((ViewGroup) a.pages[1]).getChildAt(0).performClick();
        idle();
        assertEquals("LIVE_WALLPAPER", store.get().tabHost.getCurrentTabTag());
    }

    @Test
    public void themeFeedShowsCachedThenServerThemesWhosePreviewsKeepApartAndOpensDetail() throws Exception {
        // Cached nodes at version 1 with the title Old appear before any network reply.
        PrefUtils.saveNodes(app, "themes.json", "{\"version\":\"1\",\"nodes\":[{\"title\":\"Old\"}]}");
        String sunset = server.url("/sunset.zip").toString(), sun = server.url("/sun.zip").toString();
        String blue = "{\"title\":\"Blue\",\"packageName\":\"com.model.creative.blue\",\"preview\":\"" + sunset + "\"}";
        MockResponse preview = new MockResponse().setBody(new okio.Buffer().write(zip("preview.png", "x")));
        // The version 2 feed is delayed by one second so the cached Old can be checked first; its
        // Blue node previews at sunset.
        server.enqueue(new MockResponse().setBody("{\"version\":\"2\",\"nodes\":[" + blue + "]}").setHeadersDelay(1, TimeUnit.SECONDS));
        server.enqueue(preview);
        // The third request, after the preview zip, gets version 3 with Blue and Sun.
        server.enqueue(new MockResponse().setBody("{\"version\":\"3\",\"nodes\":[" + blue + ",{\"title\":\"Sun\",\"preview\":\"" + sun + "\"}]}"));
        server.enqueue(preview);
        ThemeTabActivity a = tab("THEME", ThemeTabActivity.class);
        assertEquals("Old", ((ThemeBean) a.themeList.getItem(0)).title);
        idleUntil(() -> "Blue".equals(((ThemeBean) a.themeList.getItem(0)).title));
        // Clicking Blue opens the detail screen and starts downloading the sunset preview.
        a.themeList.getView(0, null, (ListView) a.pages[0]).performClick();
        idleUntil(() -> Request.Companion.findLocalResource(app, "preview", sunset) != null);
        ThemeTabActivity b = tab("THEME", ThemeTabActivity.class);
        idleUntil(() -> b.themeList.getCount() == 2);
        // Getting row 1's view in a second tab starts downloading Sun's preview.
        b.themeList.getView(1, null, (ListView) b.pages[0]);
        idleUntil(() -> Request.Companion.findLocalResource(app, "preview", sun) != null);
        // The sunset preview is still found, so the two previews are stored apart.
        assertNotNull(Request.Companion.findLocalResource(app, "preview", sunset));
        server.takeRequest();
        server.takeRequest();
        // After the first feed and the preview, the third request is the second feed, sent with
        // version 2, the last one saved.
        assertEquals("2", server.takeRequest().getRequestUrl().queryParameter("version"));
        started(ThemeDetailActivity.class).findViewById(R.id.store_feed_preview).performClick();
        ThemePreviewActivity shown = started(ThemePreviewActivity.class);
        shown.findViewById(R.id.preview_button).performClick();
        idle();
        PreviewFragment fragment = shown.previewFragment;
        assertEquals("Blue", fragment.theme.title);
        fragment.requireView().findViewById(R.id.preview_back).performClick();
        idle();
        // Back in the preview fragment hides the container.
        assertEquals(View.GONE, shown.binding.container.getVisibility());
    }

    @Test
    public void wallpaperTabReloadsWhenNetworkIsBackAndItemRetriesAFailedDownload() throws Exception {
        String list = "{\"version\":\"1\",\"nodes\":[{\"title\":\"%s\",\"url\":\"" + server.url("/sea.png") + "\"}]}";
        // Sea answers the first two requests, one per feed named in the version prefs below; Sky
        // answers the two reloads.
        for (String title : new String[]{"Sea", "Sea", "Sky", "Sky"}) {
            server.enqueue(new MockResponse().setBody(String.format(list, title)));
        }
        // The fifth request, the first download, gets a delayed 404; the sixth gets the body
        // "png".
        server.enqueue(new MockResponse().setResponseCode(404).setHeadersDelay(1, TimeUnit.SECONDS));
        server.enqueue(new MockResponse().setBody("png").setHeadersDelay(1, TimeUnit.SECONDS));
        WallpaperTabActivity a = tab("WALLPAPER", WallpaperTabActivity.class);
        SharedPreferences versions = app.getSharedPreferences(PrefUtils.prefsName, 0);
        // Waits until both feeds have saved version 1.
        idleUntil(() -> versions.getInt("wallpaper_latest.json_version", 0) + versions.getInt("wallpaper_category.json_version", 0) == 2);
        // The connectivity broadcast reloads both feeds; the test waits for four requests and for
        // Sky.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil(() -> server.getRequestCount() == 4 && "Sky".equals(((WallpaperBean) a.latestView.feedView.adapter.getItem(0)).title));
        View item = a.latestView.feedView.adapter.getView(0, null, a.latestView);
        item.performClick();
        // The first click's download fails and leaves no pending downloads.
        idleUntil(() -> server.getRequestCount() == 5 && Request.pendingDownloads.isEmpty());
        // A second click retries, gets "png" and opens WallpaperSetActivity with the saved file.
        item.performClick();
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("png", PrefUtils.readFile(new File(started(WallpaperSetActivity.class).getIntent().getData().getPath())));
    }

    @Test
    public void primeThemeNeedsPrimeUntilTheUnlockThenDownloadsOnceAFailedDownloadIsTappedAgainAndApplies() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"version\":\"1\",\"nodes\":[{\"title\":\"Blue\",\"packageName\":\"com.model.creative.blue\",\"isPrimeTheme\":true,\"url\":\""
                + server.url("/blue.zip") + "\"}]}"));
        server.enqueue(new MockResponse().setResponseCode(404).setHeadersDelay(1, TimeUnit.SECONDS));
        server.enqueue(new MockResponse().setBody("zip").setHeadersDelay(1, TimeUnit.SECONDS));
        ThemeTabActivity tab = tab("THEME", ThemeTabActivity.class);
        idleUntil(() -> tab.themeList.getCount() == 1);
        tab.themeList.getView(0, null, (ListView) tab.pages[0]).performClick();
        // Makes the shadow application check each started intent against registered activities.
        shadowOf(app).checkActivities(true);
        ThemeDetailActivity a = started(ThemeDetailActivity.class);
        store.pause().stop().destroy();
        a.binding.actionButton.performClick();
        ViewGroup prime = Robolectric.buildActivity(ThemeDownloadActivity.class, shadowOf(a).getNextStartedActivity()).setup().get().findViewById(android.R.id.content);
        // Before unlock, the action button opens ThemeDownloadActivity, which shows the
        // needs-prime text.
        assertEquals(app.getString(R.string.theme_needs_prime), ((TextView) prime.getChildAt(0)).getText().toString());
        KKStoreTabHostActivity.sendPrimeUnlockBroadcast(app);
        idle();
        // After unlock, the first download gets the 404 and the button returns to the download
        // text.
        a.binding.actionButton.performClick();
        idleUntil(() -> app.getString(R.string.theme_download).equals(a.binding.actionButton.getText().toString()));
        // Tapping again downloads "zip" until the detail screen reports the theme as installed.
        a.binding.actionButton.performClick();
        idleUntil(() -> a.isInstalled);
        assertEquals("zip", PrefUtils.readFile(a.getThemeFile()));
        // Once installed, the action applies: ThemeApplyActivity saves the theme package, and the
        // last broadcast names the file blue.
        a.binding.actionButton.performClick();
        ThemeApplyActivity apply = started(ThemeApplyActivity.class);
        idleUntil(apply::isFinishing);
        assertEquals("com.model.creative.blue", SettingData.getThemePackageName(app));
        java.util.List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("blue", sent.get(sent.size() - 1).getStringExtra("EXTRA_THEME_FILE_NAME"));
    }
}
