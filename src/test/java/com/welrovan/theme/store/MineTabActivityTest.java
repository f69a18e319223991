/*
 * Tests MineTabActivity's pages: switching tabs, uninstalling the current folder theme, regrouping
 * my wallpapers after a wallpaper change, and applying icon packs. open() sets
 * EXTRA_CURRENT_THEME, which chooses the first tab (3 gives ICON_PACK). pickDialogItem taps an
 * item in the latest AlertDialog and idles. launcherWithPack installs apps and a pack whose
 * resources point at this app, so packIconShown can compare a hotseat icon with that pack
 * drawable.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testing.Jobs.*;

import android.app.Application;
import android.content.Intent;
import android.content.pm.*;
import android.content.res.*;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;
import com.model.creative.launcher.*;
import java.io.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.XmlResourceParserImpl;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;
import org.xml.sax.InputSource;
import theme.ThemeItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        // Opening with 3 selects ICON_PACK; tapping the first tab should hide page 2.
        assertEquals(View.GONE, activity.pages[2].getVisibility());
    }

    /** Installs the icon pack com.pack.one, whose appfilter gives a.dial the drawable icon_theme. */
    private Launcher launcherWithPack(String theme) {
        install("a.dial", Intent.ACTION_DIAL);
        install("c.cam", "android.media.action.STILL_IMAGE_CAMERA");
        install("com.pack.one", "org.adw.launcher.THEMES");
        Resources own = app.getResources();
        // The pack's Resources share this app's assets and configuration, and getIdentifier
        // resolves names in this app's package, so icon_theme resolves to this app's drawable.
        ShadowPackageManager.resources.put("com.pack.one", new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String pkg) {
                return super.getIdentifier(name, type, app.getPackageName());
            }

            @Override
            public XmlResourceParser getXml(int id) {
                try {
                    // Every getXml call returns the same appfilter, mapping a.dial's Main
                    // component to icon_theme.
                    return new XmlResourceParserImpl(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(
                            "<resources><item component='ComponentInfo{a.dial/a.dial.Main}' drawable='icon_theme'/></resources>"))), null, null, null, null);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // The theme package is stored before launcher() starts, so the launcher builds its icons
        // with it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_theme_package_name", theme).commit();
        return launcher();
    }

    private boolean packIconShown(Launcher l, int index) {
        // The expected icon goes through Utilities.createIconBitmap so it matches how the launcher
        // icon is built; sameAs compares pixels.
        Bitmap pack = Utilities.createIconBitmap(app, app.getDrawable(R.drawable.icon_theme));
        // Index 1 of the compound drawables is the top one, where the hotseat icon sits.
        return ((BitmapDrawable) ((TextView) l.mHotseat.getLayout().getChildAt(index)).getCompoundDrawables()[1]).getBitmap().sameAs(pack);
    }

    @Test
    public void uninstallingTheCurrentFolderThemeResetsDeletesAndTellsTheLauncher() throws Exception {
        // themeDir points at the temp folder, which holds a bluesky folder and a bluesky.zip.
        common.DateUtils.themeDir = tmp.getRoot().getPath() + "/";
        File folder = tmp.newFolder("bluesky");
        tmp.newFile("bluesky.zip");
        Launcher l = launcherWithPack("com.pack.one");
        assertTrue(packIconShown(l, 0));
        // Makes the folder theme bluesky the current theme before the tab opens.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_theme_package_name", "com.model.creative.bluesky").commit();
        MineThemeTabView view = (MineThemeTabView) open(0).pages[0];
        view.showThemeDialog(2);
        // Item 1 of the theme dialog uninstalls: the folder is deleted, the first theme is marked
        // applied, and the launcher drops the pack icon.
        pickDialogItem(1);
        assertFalse(folder.exists());
        assertTrue(((ThemeItem) view.themes.get(0)).applied);
        assertFalse(packIconShown(l, 0));
    }

    @Test
    public void wallpaperChangeReloadsAndRegroupsMyWallpapers() throws Exception {
        utils.WallpaperCache.wallpaperPath = tmp.getRoot().getPath();
        for (int i = 0; i < 3; i++) {
            // The files get last-modified times of 0, 1000 and 2000 ms; new.jpg arrives at 9000 ms
            // after the view has loaded.
            tmp.newFile("w" + i + ".jpg").setLastModified(1000L * i);
        }
        MineWallpaperView view = (MineWallpaperView) open(0).pages[1];
        tmp.newFile("new.jpg").setLastModified(9000L);
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        idle();
        // After the reload the files form two groups, with the newest file first.
        assertEquals(2, view.wallpaperGroups.size());
        assertTrue(((String) view.wallpapers.get(0)).endsWith("new.jpg"));
    }

    /**
     * Registers a resolve info for the action and optional category, using the package name as the
     * label.
     */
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
        // The launcher starts with this app as its theme, so no pack icon is shown yet.
        Launcher l = launcherWithPack(app.getPackageName());
        installPack("android.intent.action.MAIN", "com.anddoes.launcher.THEME", "com.pack.one");
        installPack("android.intent.action.MAIN", "com.anddoes.launcher.THEME", "com.pack.two");
        MineIconPackView view = (MineIconPackView) open(3).pages[2];
        view.onItemClick(view.gridView, null, 0, 0);
        // Dialog item 0 applies the tapped pack: the icon of a.dial (hotseat 0) changes, but the
        // camera's icon (hotseat 1) does not.
        pickDialogItem(0);
        // packList holds both registered packs.
        assertEquals(2, view.packList.size());
        assertFalse(view.progressDialog.isShowing());
        assertTrue(packIconShown(l, 0));
        assertFalse(packIconShown(l, 1));
        view.onItemClick(view.gridView, null, 0, 0);
        pickDialogItem(1);
        // Item 1 of the same dialog removes the pack icon again.
        assertFalse(packIconShown(l, 0));
    }
}
