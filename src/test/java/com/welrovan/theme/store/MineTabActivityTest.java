package com.welrovan.theme.store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.Jobs.idle;

import android.app.Application;
import android.content.Intent;
import android.content.pm.*;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import java.io.File;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import theme.ThemeItem;

@RunWith(RobolectricTestRunner.class)
public class MineTabActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();

    private MineTabActivity open(int currentTheme) {
        Intent intent = new Intent(app, MineTabActivity.class).putExtra("EXTRA_CURRENT_THEME", currentTheme);
        return Robolectric.buildActivity(MineTabActivity.class, intent).setup().get();
    }

    private static void pickDialogItem(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, which);
        idle();
    }

    @Test
    public void opensIconPacksAndRipplesReselectTheTappedTab() {
        MineTabActivity activity = open(3);
        assertEquals("ICON_PACK", activity.currentTab);
        activity.tabButtons[0].performClick();
        idle();
        assertEquals(View.GONE, activity.pages[2].getVisibility());
    }

    @Test
    public void uninstallingTheCurrentFolderThemeResetsDeletesAndTellsTheLauncher() throws Exception {
        common.DateUtils.themeDir = tmp.getRoot().getPath() + "/";
        File folder = tmp.newFolder("bluesky");
        tmp.newFile("bluesky.zip");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_theme_package_name", "com.model.creative.bluesky").commit();
        MineThemeTabView view = (MineThemeTabView) open(0).pages[0];
        view.showThemeDialog(2);
        pickDialogItem(1);
        assertFalse(folder.exists());
        assertTrue(((ThemeItem) view.themes.get(0)).applied);
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.welrovan.themeaction_uninstalled_theme".equals(i.getAction())));
    }

    @Test
    public void wallpaperChangeReloadsAndRegroupsMyWallpapers() throws Exception {
        utils.WallpaperCache.wallpaperPath = tmp.getRoot().getPath();
        for (int i = 0; i < 3; i++) {
            tmp.newFile("w" + i + ".jpg").setLastModified(1000L * i);
        }
        MineWallpaperView view = (MineWallpaperView) open(0).pages[1];
        tmp.newFile("new.jpg").setLastModified(9000L);
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        idle();
        assertEquals(2, view.wallpaperGroups.size());
        assertTrue(((String) view.wallpapers.get(0)).endsWith("new.jpg"));
    }

    private void installPack(String action, String category, String pkg) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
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
        view.onItemClick(view.gridView, null, 1, 1);
        pickDialogItem(0);
        assertEquals("com.pack.two", PreferenceManager.getDefaultSharedPreferences(app).getString("pref_theme_package_name", null));
        assertFalse(view.progressDialog.isShowing());
    }
}
