package com.welrovan.theme.store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lib.request.PrefUtils;
import com.model.creative.launcher.setting.data.SettingData;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.ui.PreviewFragment;
import bean.ThemeBean;
import bean.WallpaperBean;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreOnlineTest {
    final Application app = RuntimeEnvironment.getApplication();
    final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("theme_store_server", server.url("/").toString()).commit();
        app.getSharedPreferences("launcher_extra_pre_name", 0).edit().putBoolean("show_prime_rate_flag", false).commit();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    static void idleUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static ThemeBean theme(String url) {
        ThemeBean theme = new ThemeBean();
        theme.title = "Blue";
        theme.packageName = "com.model.creative.blue";
        theme.url = url;
        return theme;
    }

    static Intent lastBroadcast(Application app) {
        java.util.List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void themeTabRipplesAndHeaderSwitchPagesAnd3dPageOpensWallpapers() {
        ThemeTabActivity a = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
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
        assertEquals("open_wallpaper3d", lastBroadcast(app).getAction());
    }

    @Test
    public void themeFeedShowsCachedThenServerThemesAndOpensDetail() throws Exception {
        PrefUtils.saveNodes(app, "themes.json", "{\"version\":\"1\",\"nodes\":[{\"title\":\"Old\"}]}");
        server.enqueue(new MockResponse().setBody("{\"version\":\"2\",\"nodes\":[{\"title\":\"Blue\"}]}")
                .setHeadersDelay(1, TimeUnit.SECONDS));
        ThemeTabActivity a = Robolectric.buildActivity(ThemeTabActivity.class).setup().get();
        assertEquals("Old", ((ThemeBean) a.themeList.getItem(0)).title);
        idleUntil(() -> "Blue".equals(((ThemeBean) a.themeList.getItem(0)).title));
        a.themeList.getView(0, null, (ListView) a.pages[0]).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Blue", ((ThemeBean) detail.getSerializableExtra("theme")).title);
    }

    @Test
    public void wallpaperTabReloadsOnOnlineBroadcastAndItemOpensItsSetScreen() throws Exception {
        String list = "{\"version\":\"1\",\"nodes\":[{\"title\":\"%s\",\"url\":\"" + server.url("/sea.png") + "\"}]}";
        for (String title : new String[]{"Sea", "Sea", "Sky", "Sky"}) {
            server.enqueue(new MockResponse().setBody(String.format(list, title)));
        }
        server.enqueue(new MockResponse().setBody("png"));
        WallpaperTabActivity a = Robolectric.buildActivity(WallpaperTabActivity.class).setup().get();
        idleUntil(() -> app.getSharedPreferences(PrefUtils.prefsName, 0).getInt("wallpaper_latest.json_version", 0)
                + app.getSharedPreferences(PrefUtils.prefsName, 0).getInt("wallpaper_category.json_version", 0) == 2);
        app.sendBroadcast(new Intent("com.welrovan.theme_WALLPAPER_ONLINE_ACTION").setPackage(app.getPackageName()));
        idleUntil(() -> server.getRequestCount() == 4 && "Sky".equals(((WallpaperBean) a.latestView.feedView.adapter.getItem(0)).title));
        a.latestView.feedView.adapter.getView(0, null, a.latestView).performClick();
        idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent set = shadowOf(a).getNextStartedActivity();
        assertEquals(WallpaperSetActivity.class.getName(), set.getComponent().getClassName());
        assertEquals("png", PrefUtils.readFile(new File(set.getData().getPath())));
    }

    @Test
    public void primeThemeWithoutPrimeScreenFallsBackToDownloadThenApplies() throws Exception {
        server.enqueue(new MockResponse().setBody("zip"));
        ThemeBean theme = theme(server.url("/blue.zip").toString());
        theme.isPrimeTheme = true;
        shadowOf(app).checkActivities(true);
        ThemeDetailActivity a = Robolectric.buildActivity(ThemeDetailActivity.class,
                new Intent(app, ThemeDetailActivity.class).putExtra("theme", theme)).setup().get();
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
