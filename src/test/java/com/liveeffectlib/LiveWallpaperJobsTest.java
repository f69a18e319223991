package com.liveeffectlib;

import static com.lib.request.RequestTest.idleUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lib.request.RequestTest;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.search.SearchActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.liveeffectlib.wallpaper.WallpaperRecyclerView;
import com.welrovan.theme.store.LiveWallpaperActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import app.ui.LiveWallpaperFragment;
import livewallpaper.LiveWallpaperHost;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import parallax.ParallaxDrawer;
import prefs.PreferenceHelper;
import renderer.WallpaperRenderer;
import utils.WallpaperCache;
import wallpaper.IntentHelper;
import wallpaper.WallpaperUtils2;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperJobsTest {
    final Application app = RuntimeEnvironment.getApplication();
    final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        WallpaperCache.wallpaperPath = null;
    }

    static void png(File file) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_ARGB), "png", file);
    }

    @Test
    public void storeTabShowsServerWallpapersSortedTabsAndSearch() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"version\":\"1\",\"nodes\":[{\"name\":\"b\"},{\"name\":\"A\"}]}"));
        IntentHelper.getPrefs(app).edit().putString("live_wallpaper_server", server.url("/").toString()).putInt("live_wallpaper_order", 2).commit();
        LiveWallpaperActivity activity = Robolectric.buildActivity(LiveWallpaperActivity.class).setup().get();
        idleUntil(() -> activity.wallpaperList.wallpapers.size() == 2);
        assertEquals("A", ((WallpaperItem) activity.wallpaperList.wallpapers.get(0)).name);
        activity.binding.tabBar.getChildAt(1).performClick();
        assertEquals(1, activity.binding.viewPager.getCurrentItem());
        activity.binding.searchButton.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedFragmentShowsOwnWallpapersUnderHiddenHeader() {
        WallpaperItem item = new WallpaperItem();
        item.name = "own";
        WallpaperUtils2.save(app, item);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiveWallpaperFragment fragment = new LiveWallpaperFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals(View.GONE, fragment.binding.header.getVisibility());
        assertEquals(1, fragment.binding.viewPager.getAdapter().getCount());
        WallpaperRecyclerView list = (WallpaperRecyclerView) fragment.getLiveWallpaperFeed().getChildAt(0);
        assertEquals("own", ((WallpaperItem) list.wallpapers.get(0)).name);
    }

    PreviewActivity preview(MockResponse response) {
        server.enqueue(response);
        Intent intent = new Intent(app, PreviewActivity.class).putExtra("item", "{\"name\":\"w\",\"url\":\"" + server.url("/w.zip") + "\"}");
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        activity.downloadButton.performClick();
        assertFalse(activity.downloadButton.isClickable());
        return activity;
    }

    @Test
    public void previewDownloadsUnpacksSavesAndApplies() throws Exception {
        IntentHelper.getPrefs(app).edit().putString("pref_live_wallpaper_name", "w").commit();
        PreviewActivity activity = preview(new MockResponse().setBody(new Buffer().write(RequestTest.zip("dir/a.png", "x"))));
        idleUntil(() -> activity.wallpaperItem.downloaded);
        assertEquals(View.GONE, activity.downloadButton.getVisibility());
        assertEquals(100, activity.downloadButton.progress);
        assertTrue(new File((String) activity.imageAdapter.images.get(0)).isFile());
        assertNull(activity.listAdapter.items);
        assertTrue(app.getSharedPreferences("live_wallpaper_items", 0).getString("w", "").contains(activity.wallpaperItem.path));
    }

    @Test
    public void failedDownloadLetsTheButtonRetry() throws Exception {
        PreviewActivity activity = preview(new MockResponse().setResponseCode(404));
        idleUntil(() -> "error".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.downloadButton.isClickable());
    }

    @Test
    public void serviceReloadsLayersAndSensitivitiesOnBroadcast() throws Exception {
        LiveWallpaperHost host = Robolectric.buildService(LiveWallpaperHost.class).create().get();
        app.sendBroadcast(new Intent("action_parallax_sensitivity_change").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.renderer);
        host.onCreateEngine();
        assertEquals(0, host.renderer.layers.size());
        png(new File(WallpaperUtils2.getPath(app, "w"), "a.png"));
        IntentHelper.getPrefs(app).edit().putFloat("parallax_wallpaper_sensitivity_x", 0.2f).commit();
        WallpaperItem item = new WallpaperItem();
        item.name = "w";
        WallpaperUtils2.apply(app, item);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.2f, ((ParallaxDrawer) host.renderer.layers.get(0).drawer).sensitivityX, 0);
        IntentHelper.getPrefs(app).edit().putFloat("parallax_wallpaper_sensitivity_y", 0.9f).commit();
        app.sendBroadcast(new Intent("action_parallax_sensitivity_change").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0.9f, ((ParallaxDrawer) host.renderer.layers.get(0).drawer).sensitivityY, 0);
    }

    @Test
    public void slideshowRefreshesOnlyAfterTheStoredInterval() throws Exception {
        File dir = new File(app.getFilesDir(), "wall");
        png(new File(dir, "a.png"));
        WallpaperCache.wallpaperPath = dir.getPath();
        WallpaperRenderer renderer = new WallpaperRenderer(app);
        renderer.onSurfaceChanged(null, 100, 200);
        renderer.onDrawFrame(null);
        assertEquals(4, renderer.imageWidth);
        assertFalse(renderer.needsRefresh);
        renderer.lastChangeTime = 1;
        renderer.onDrawFrame(null);
        assertTrue(renderer.lastChangeTime > 1);
        // The renderer reads the preference file that the app-wide helper keeps open.
        PreferenceHelper helper = PreferenceHelper.getInstance(app);
        helper.preferencesCache.computeIfAbsent("wallpaper_wall_prefs", name -> helper.context.getSharedPreferences(name, 0)).edit().putLong("interval_times", -1).commit();
        renderer.lastChangeTime = 1;
        renderer.onDrawFrame(null);
        assertEquals(1, renderer.lastChangeTime);
    }
}
