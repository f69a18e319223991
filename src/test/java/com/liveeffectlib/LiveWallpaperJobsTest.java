/*
 * Exercises the live wallpaper flows end to end in Robolectric with a MockWebServer. The flows are
 * the store tab list with categories and search, preview download with unpack, save and retry, and
 * applying an owned wallpaper through the system chooser. Two more checks cover parallax
 * sensitivity reloading on a broadcast and slideshow refresh timing in WallpaperRenderer. Settings
 * are passed in through shared preferences before each screen starts. Results are read from
 * activity fields, started intents and stored preferences. The static WallpaperCache.wallpaperPath
 * is shared state, so tearDown clears it.
 */
package com.liveeffectlib;

import static testing.Jobs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.search.SearchActivity;
import com.liveeffectlib.wallpaper.*;
import com.welrovan.theme.store.*;
import java.io.File;
import app.ui.LiveWallpaperFragment;
import livewallpaper.LiveWallpaperHost;
import okhttp3.mockwebserver.*;
import okio.Buffer;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;
import parallax.ParallaxDrawer;
import renderer.WallpaperRenderer;
import utils.WallpaperCache;
import wallpaper.*;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperJobsTest {
    final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final MockWebServer server = new MockWebServer();

    /**
     * Clears the static path set by the slideshow test so it cannot leak into a later test.
     */
    @After
    public void tearDown() {
        WallpaperCache.wallpaperPath = null;
    }

    static WallpaperItem item(String name) {
        WallpaperItem item = new WallpaperItem();
        item.name = name;
        return item;
    }

    /**
     * Creates a holder of view type 0 and binds it at the given position outside any layout. This
     * returns a row view whose click handler can be fired directly.
     */
    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void storeTabShowsServerWallpapersSortedCategoriesAndSearch() throws Exception {
        // Three nodes in two categories ("Sea" and "Sky"). The server URL and order value 2 are
        // stored before the activity starts, so it reads them on its first load.
        server.enqueue(new MockResponse().setBody("{\"version\":\"1\",\"nodes\":[{\"name\":\"b\",\"category\":\"Sea\"},{\"name\":\"A\",\"category\":\"Sky\"},{\"name\":\"Ab\",\"category\":\"Sky\"}]}"));
        IntentHelper.getPrefs(app).edit().putString("live_wallpaper_server", server.url("/").toString()).putInt("live_wallpaper_order", 2).commit();
        LiveWallpaperActivity activity = tab("LIVE_WALLPAPER", LiveWallpaperActivity.class);
        idleUntil(() -> activity.wallpaperList.wallpapers.size() == 3);
        // With order 2 the list must put "A" first out of "b", "A" and "Ab".
        assertEquals("A", ((WallpaperItem) activity.wallpaperList.wallpapers.get(0)).name);
        // Each pass returns to tab 1 and opens category row 0, then row 1. Afterwards, row 1 of
        // the category view must start an activity whose "item" JSON names "Ab".
        for (int category = 0; category < 2; category++) {
            activity.binding.tabBar.getChildAt(1).performClick();
            row(activity.categoryView, category).performClick();
        }
        row(activity.categoryView, 1).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("item").contains("\"Ab\""));
        activity.binding.searchButton.performClick();
        SearchActivity search = started(SearchActivity.class);
        // Searching "B" must list "b" at result row 1, whose click passes "b" in the started
        // intent's "item" extra.
        search.searchText.setText("B");
        row(search.resultList, 1).performClick();
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("item").contains("\"b\""));
    }

    @Test
    public void previewDownloadsUnpacksSavesAndApplies() throws Exception {
        IntentHelper.getPrefs(app).edit().putString("pref_live_wallpaper_name", "w").commit();
        // The first response is 404 and the second is a zip with one image under dir/. The first
        // click must toast "error" and leave the button clickable so that the second click can
        // succeed.
        server.enqueue(new MockResponse().setResponseCode(404));
        server.enqueue(new MockResponse().setBody(new Buffer().write(zip("dir/a.png", "x"))));
        Intent intent = new Intent(app, PreviewActivity.class).putExtra("item", "{\"name\":\"w\",\"url\":\"" + server.url("/w.zip") + "\"}");
        PreviewActivity activity = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        activity.downloadButton.performClick();
        idleUntil(() -> "error".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.downloadButton.isClickable());
        activity.downloadButton.performClick();
        idleUntil(() -> activity.wallpaperItem.downloaded);
        assertTrue(new File((String) activity.imageAdapter.images.get(0)).isFile());
        // The saved item is stored as JSON under its name "w" in "live_wallpaper_items" and must
        // include the unpacked path.
        assertTrue(app.getSharedPreferences("live_wallpaper_items", 0).getString("w", "").contains(activity.wallpaperItem.path));
    }

    @Test
    public void ownWallpapersPreviewAppliesAndAsksForTheServiceUnlessInUseWhichReloadsLayersAndSensitivitiesOnBroadcast() throws Exception {
        // An image is placed in the wallpaper folder for "w" and the item is saved as downloaded,
        // so the Mine tab lists it without any download.
        png(new File(WallpaperUtils.getPath(app, "w"), "a.png"));
        WallpaperItem own = item("w");
        own.downloaded = true;
        WallpaperUtils.save(app, own);
        LiveWallpaperFragment fragment = (LiveWallpaperFragment) Robolectric.buildActivity(MineTabActivity.class).setup().get().getSupportFragmentManager().getFragments().get(0);
        assertEquals(View.GONE, fragment.binding.header.getVisibility());
        row((RecyclerView) fragment.getLiveWallpaperFeed().getChildAt(0), 0).performClick();
        PreviewActivity preview = started(PreviewActivity.class);
        preview.downloadButton.performClick();
        // While this app's service is not the live wallpaper, the button must open the system live
        // wallpaper chooser with LiveWallpaperHost as the component.
        Intent change = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, change.getAction());
        ComponentName component = change.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(LiveWallpaperHost.class.getName(), component.getClassName());
        // The permission lets setWallpaperComponent succeed. The created host and its engine then
        // make the service the one in use, and a second click must start no activity.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(component);
        LiveWallpaperHost host = Robolectric.buildService(LiveWallpaperHost.class).create().get();
        host.onCreateEngine();
        preview.downloadButton.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        idle();
        // After the stored Y sensitivity changes, the broadcast must make the first layer's
        // ParallaxDrawer pick up 0.9 exactly, since the delta is 0.
        IntentHelper.getPrefs(app).edit().putFloat("parallax_wallpaper_sensitivity_y", 0.9f).commit();
        app.sendBroadcast(new Intent("action_parallax_sensitivity_change").setPackage(app.getPackageName()));
        idle();
        assertEquals(0.9f, ((ParallaxDrawer) host.renderer.layers.get(0).drawer).sensitivityY, 0);
    }

    @Test
    public void slideshowRefreshesOnlyAfterTheStoredInterval() throws Exception {
        File dir = new File(app.getFilesDir(), "wall");
        png(new File(dir, "a.png"));
        WallpaperCache.wallpaperPath = dir.getPath();
        WallpaperRenderer renderer = new WallpaperRenderer(app);
        // Sizes the surface to 100 by 200. The first frame must load the image, whose width is
        // asserted to be 4.
        renderer.onSurfaceChanged(null, 100, 200);
        renderer.onDrawFrame(null);
        assertEquals(4, renderer.imageWidth);
        // Setting lastChangeTime to 1 makes the elapsed time huge, so the next frame refreshes and
        // updates it.
        renderer.lastChangeTime = 1;
        renderer.onDrawFrame(null);
        assertTrue(renderer.lastChangeTime > 1);
        // With -1 stored as "interval_times", the same old timestamp must stay at 1, meaning no
        // refresh.
        app.getSharedPreferences("wallpaper_wall_prefs", 0).edit().putLong("interval_times", -1).commit();
        renderer.lastChangeTime = 1;
        renderer.onDrawFrame(null);
        assertEquals(1, renderer.lastChangeTime);
    }
}
