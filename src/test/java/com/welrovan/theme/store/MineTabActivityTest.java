package com.welrovan.theme.store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import theme.ThemeItem;
import utils.WallpaperCache;

@RunWith(RobolectricTestRunner.class)
public class MineTabActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    private MineTabActivity open(int currentTheme) {
        Intent intent = new Intent(app, MineTabActivity.class).putExtra("EXTRA_CURRENT_THEME", currentTheme);
        return Robolectric.buildActivity(MineTabActivity.class, intent).setup().get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void pickDialogItem(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        idle(0);
    }

    @Test
    public void opensIconPacksAndRipplesReselectTheTappedTab() {
        MineTabActivity activity = open(3);
        assertEquals("ICON_PACK", activity.currentTab);
        assertEquals(View.VISIBLE, activity.pages[2].getVisibility());
        // no icon pack installed: the no-data layout follows the grid
        assertEquals(2, ((android.view.ViewGroup) activity.pages[2]).getChildCount());
        activity.tabButtons[0].performClick();
        idle(RippleView.RIPPLE_DURATION);
        assertEquals("THEME", activity.currentTab);
        assertEquals(View.GONE, activity.pages[2].getVisibility());
        assertTrue(activity.tabButtons[0].isSelected());
        activity.tabButtons[2].performClick();
        idle(RippleView.RIPPLE_DURATION);
        assertEquals(View.VISIBLE, activity.pages[2].getVisibility());
    }

    private File themeFolder(String name) throws Exception {
        common.DateUtils.themeDir = tmp.getRoot().getPath() + "/";
        File folder = tmp.newFolder(name);
        tmp.newFile(name + ".zip");
        return folder;
    }

    @Test
    public void uninstallingTheCurrentFolderThemeResetsDeletesAndTellsTheLauncher() throws Exception {
        File folder = themeFolder("bluesky");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_theme_package_name", "com.model.creative.bluesky").commit();
        MineThemeTabView view = (MineThemeTabView) open(0).pages[0];
        assertEquals(3, view.themes.size());
        assertTrue(((ThemeItem) view.themes.get(2)).applied);
        view.showThemeDialog(2);
        pickDialogItem(1);
        assertFalse(folder.exists());
        assertFalse(new File(tmp.getRoot(), "bluesky.zip").exists());
        assertEquals(2, view.themes.size());
        assertEquals(app.getPackageName(), view.currentTheme);
        assertTrue(((ThemeItem) view.themes.get(0)).applied);
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.welrovan.themeaction_uninstalled_theme".equals(i.getAction())));
    }

    // Robolectric 4.18.1's own WallpaperManager shadow needs an SDK 36 class, so this one stands in
    @Implements(WallpaperManager.class)
    public static class WallpaperManagerShadow {
        static Bitmap bitmap;

        @Implementation
        protected void setBitmap(Bitmap set) {
            bitmap = set;
        }

        @Implementation
        protected void suggestDesiredDimensions(int width, int height) {
        }
    }

    @Test
    @Config(shadows = WallpaperManagerShadow.class)
    public void applyingAFolderThemeMarksItAndSetsItsWallpaper() throws Exception {
        File folder = themeFolder("redrose");
        try (FileOutputStream out = new FileOutputStream(new File(folder, "wallpaper.jpg"))) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MineThemeTabView view = (MineThemeTabView) open(0).pages[0];
        view.showThemeDialog(2);
        pickDialogItem(0);
        assertEquals("redrose", view.currentTheme);
        assertTrue(((ThemeItem) view.themes.get(2)).applied);
        assertFalse(((ThemeItem) view.themes.get(0)).applied);
        assertNotNull(WallpaperManagerShadow.bitmap);
        assertEquals(app.getString(R.string.mine_wallpaper_applied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperChangeReloadsAndRegroupsMyWallpapers() throws Exception {
        WallpaperCache.wallpaperPath = tmp.getRoot().getPath();
        for (int i = 0; i < 3; i++) {
            tmp.newFile("w" + i + ".jpg").setLastModified(1000L * i);
        }
        MineWallpaperView view = (MineWallpaperView) open(0).pages[1];
        assertEquals(1, view.wallpaperGroups.size());
        tmp.newFile("new.jpg").setLastModified(9000L);
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        idle(0);
        assertEquals(4, view.wallpapers.size());
        assertEquals(2, view.wallpaperGroups.size());
        assertTrue(((String) view.wallpapers.get(0)).endsWith("new.jpg"));
        assertEquals(2, view.adapter.getCount());
    }

    private void installPack(String action, String category, String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        info.activityInfo.applicationInfo = new android.content.pm.ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        info.activityInfo.nonLocalizedLabel = pkg;
        Intent intent = new Intent(action);
        if (category != null) intent.addCategory(category);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void tappingAnIconPackAppliesItAfterTheProgressDialog() {
        installPack("org.adw.launcher.THEMES", null, "com.pack.one");
        installPack("android.intent.action.MAIN", "com.anddoes.launcher.THEME", "com.pack.one");
        installPack("android.intent.action.MAIN", "com.anddoes.launcher.THEME", "com.pack.two");
        MineIconPackView view = (MineIconPackView) open(3).pages[2];
        assertEquals(2, view.packList.size());
        assertEquals("com.pack.two", view.packList.get(1).packageName);
        view.onItemClick(view.gridView, null, 1, 1);
        pickDialogItem(0);
        assertTrue(view.progressDialog.isShowing());
        assertFalse(view.packList.get(1).selected);
        idle(100);
        assertTrue(view.packList.get(1).selected);
        assertEquals("com.pack.two", PreferenceManager.getDefaultSharedPreferences(app).getString("pref_theme_package_name", null));
        assertFalse(view.progressDialog.isShowing());
    }
}
