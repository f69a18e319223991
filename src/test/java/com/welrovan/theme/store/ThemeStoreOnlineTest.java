package com.welrovan.theme.store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.Jobs.idleUntil;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.request.PrefUtils;
import com.lib.request.Request;
import com.model.creative.launcher.setting.data.SettingData;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.ui.PreviewFragment;
import bean.ThemeBean;
import bean.WallpaperBean;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreOnlineTest {
    final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("theme_store_server", server.url("/").toString()).commit();
        app.getSharedPreferences("launcher_extra_pre_name", 0).edit().putBoolean("show_prime_rate_flag", false).commit();
    }

    static ThemeBean theme(String url) {
        ThemeBean theme = new ThemeBean();
        theme.title = "Blue";
        theme.packageName = "com.model.creative.blue";
        theme.url = url;
        return theme;
    }

    ActivityController<KKStoreTabHostActivity> store;

    <T extends android.app.Activity> T tab(String tag, Class<T> type) {
        store = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup();
        return Robolectric.buildActivity(type, shadowOf(shadowOf(store.get().tabHost).getSpecByTag(tag)).getContentAsIntent()).setup().get();
    }

    static Intent lastBroadcast(Application app) {
        java.util.List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void themeTabRipplesAndHeaderSwitchPagesAnd3dPageOpensLiveWallpapersTab() {
        ThemeTabActivity a = tab("THEME", ThemeTabActivity.class);
        a.tabButtons[1].performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RippleView.RIPPLE_DURATION));
        assertEquals(View.VISIBLE, a.pages[1].getVisibility());
        a.tabButtons[0].performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RippleView.RIPPLE_DURATION));
        assertEquals(View.GONE, a.pages[1].getVisibility());
        ListView list = (ListView) a.pages[0];
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(View.VISIBLE, a.pages[1].getVisibility());
        ((ViewGroup) a.pages[1]).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("LIVE_WALLPAPER", store.get().tabHost.getCurrentTabTag());
    }

    @Test
    public void themeFeedShowsCachedThenServerThemesWhosePreviewsKeepApartAndOpensDetail() throws Exception {
        PrefUtils.saveNodes(app, "themes.json", "{\"version\":\"1\",\"nodes\":[{\"title\":\"Old\"}]}");
        String sunset = server.url("/sunset.zip").toString(), sun = server.url("/sun.zip").toString();
        String blue = "{\"title\":\"Blue\",\"preview\":\"" + sunset + "\"}";
        MockResponse preview = new MockResponse().setBody(new okio.Buffer().write(testing.Jobs.zip("preview.png", "x")));
        server.enqueue(new MockResponse().setBody("{\"version\":\"2\",\"nodes\":[" + blue + "]}").setHeadersDelay(1, TimeUnit.SECONDS));
        server.enqueue(preview);
        server.enqueue(new MockResponse().setBody("{\"version\":\"3\",\"nodes\":[" + blue + ",{\"title\":\"Sun\",\"preview\":\"" + sun + "\"}]}"));
        server.enqueue(preview);
        ThemeTabActivity a = tab("THEME", ThemeTabActivity.class);
        assertEquals("Old", ((ThemeBean) a.themeList.getItem(0)).title);
        idleUntil(() -> "Blue".equals(((ThemeBean) a.themeList.getItem(0)).title));
        a.themeList.getView(0, null, (ListView) a.pages[0]).performClick();
        idleUntil(() -> Request.Companion.findLocalResource(app, "preview", sunset) != null);
        ThemeTabActivity b = tab("THEME", ThemeTabActivity.class);
        idleUntil(() -> b.themeList.getCount() == 2);
        b.themeList.getView(1, null, (ListView) b.pages[0]);
        idleUntil(() -> Request.Companion.findLocalResource(app, "preview", sun) != null);
        assertNotNull(Request.Companion.findLocalResource(app, "preview", sunset));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Blue", ((ThemeBean) detail.getSerializableExtra("theme")).title);
    }

    @Test
    public void wallpaperTabReloadsWhenNetworkIsBackAndItemRetriesAFailedDownload() throws Exception {
        String list = "{\"version\":\"1\",\"nodes\":[{\"title\":\"%s\",\"url\":\"" + server.url("/sea.png") + "\"}]}";
        for (String title : new String[]{"Sea", "Sea", "Sky", "Sky"}) {
            server.enqueue(new MockResponse().setBody(String.format(list, title)));
        }
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setBody("png").setHeadersDelay(1, TimeUnit.SECONDS));
        WallpaperTabActivity a = tab("WALLPAPER", WallpaperTabActivity.class);
        idleUntil(() -> app.getSharedPreferences(PrefUtils.prefsName, 0).getInt("wallpaper_latest.json_version", 0)
                + app.getSharedPreferences(PrefUtils.prefsName, 0).getInt("wallpaper_category.json_version", 0) == 2);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleUntil(() -> server.getRequestCount() == 4 && "Sky".equals(((WallpaperBean) a.latestView.feedView.adapter.getItem(0)).title));
        View item = a.latestView.feedView.adapter.getView(0, null, a.latestView);
        item.performClick();
        idleUntil(() -> server.getRequestCount() == 5 && Request.pendingDownloads.isEmpty());
        item.performClick();
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent set = shadowOf(a).getNextStartedActivity();
        assertEquals(WallpaperSetActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("png", PrefUtils.readFile(new File(set.getData().getPath())));
    }

    @Test
    public void primeThemeNeedsPrimeUntilTheUnlockThenDownloadsAndApplies() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"version\":\"1\",\"nodes\":[{\"title\":\"Blue\",\"packageName\":\"com.model.creative.blue\",\"isPrimeTheme\":true,\"url\":\""
                + server.url("/blue.zip") + "\"}]}"));
        server.enqueue(new MockResponse().setBody("zip").setHeadersDelay(1, TimeUnit.SECONDS));
        ThemeTabActivity tab = tab("THEME", ThemeTabActivity.class);
        idleUntil(() -> tab.themeList.getCount() == 1);
        tab.themeList.getView(0, null, (ListView) tab.pages[0]).performClick();
        shadowOf(app).checkActivities(true);
        ThemeDetailActivity a = Robolectric.buildActivity(ThemeDetailActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        store.pause().stop().destroy();
        a.binding.actionButton.performClick();
        ThemeDownloadActivity prime = Robolectric.buildActivity(ThemeDownloadActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        TextView message = (TextView) ((ViewGroup) prime.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.theme_needs_prime), message.getText().toString());
        assertEquals(0, a.binding.actionButton.state);
        KKStoreTabHostActivity.sendPrimeUnlockBroadcast(app);
        shadowOf(Looper.getMainLooper()).idle();
        a.binding.actionButton.performClick();
        assertEquals(1, a.binding.actionButton.state);
        idleUntil(() -> a.isInstalled);
        assertEquals("zip", PrefUtils.readFile(a.getThemeFile()));
        a.binding.actionButton.performClick();
        Intent apply = shadowOf(a).getNextStartedActivity();
        assertEquals(ThemeApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("blue", apply.getStringExtra("EXTRA_THEME_FILE_NAME"));
    }

    @Test
    public void previewButtonOpensFragmentWhoseBackReturns() {
        ThemePreviewActivity a = Robolectric.buildActivity(ThemePreviewActivity.class,
                new Intent(app, ThemePreviewActivity.class).putExtra("theme", theme(null))).setup().get();
        a.findViewById(R.id.preview_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.binding.container.getVisibility());
        PreviewFragment fragment = a.previewFragment;
        assertEquals("Blue", fragment.theme.title);
        fragment.requireView().findViewById(R.id.preview_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.isAdded());
        assertEquals(View.GONE, a.binding.container.getVisibility());
        assertFalse(a.isFinishing());
    }

    @Test
    public void applyStoresThemeTellsTabsAndCloses() throws Exception {
        ThemeApplyActivity a = Robolectric.buildActivity(ThemeApplyActivity.class,
                new Intent(app, ThemeApplyActivity.class).putExtra("EXTRA_THEME_PKG", "com.model.creative.blue")).setup().get();
        idleUntil(a::isFinishing);
        assertEquals("com.model.creative.blue", SettingData.getThemePackageName(app));
        assertEquals("com.model.creative.blue", lastBroadcast(app).getStringExtra("EXTRA_THEME_PKG"));
    }
}
