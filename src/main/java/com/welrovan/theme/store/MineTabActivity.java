/*
 * Hosts three tab pages (themes, wallpapers, icon packs), each matched by index to a tab button
 * and a name in tabs, so index i means the same tab in all three. onCreate fills those arrays,
 * wires the click and ripple listeners, prepares the icon pack page and then picks the first
 * visible tab. selectTab is the one place that changes which page shows. The icon pack page is
 * given the stored theme package and refreshed on every resume, and its items are cleared on
 * destroy.
 */
package com.welrovan.theme.store;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.model.creative.launcher.setting.data.SettingData;

import java.util.ArrayList;

import app.ui.LiveWallpaperFragment;
import app.util.Dispatcher;
import app.wallpaper.WallpaperCallbacks;
import common.DateUtils;

/**
 * The store's MINE tab: the installed themes, the saved wallpapers and the icon packs, one page
 * each. A tapped tab button becomes the current tab, and its ripple's end selects it.
 */
public class MineTabActivity extends AppCompatActivity {
    /**
     * Tab names by index, filled in onCreate before any tab button listener can read them.
     */
    public final ArrayList<String> tabs = new ArrayList<>();
    public String currentTab;
    public View[] tabButtons;
    public View[] pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The storage root is set up only when no earlier screen has already set it.
        if (TextUtils.isEmpty(DateUtils.themeDir)) {
            KKStoreTabHostActivity.initStoragePath(this);
        }
        setContentView(R.layout.mine_tab_activity);
        tabs.add("THEME");
        tabs.add("WALLPAPER");
        tabs.add("ICON_PACK");
        tabButtons = new View[]{findViewById(R.id.mine_tab_themes), findViewById(R.id.mine_tab_wallpapers), findViewById(R.id.mine_tab_icon_packs)};
        pages = new View[]{findViewById(R.id.mine_theme_page), findViewById(R.id.mine_wallpaper_page), findViewById(R.id.mine_icon_pack_page)};
        WallpaperCallbacks reselect = new WallpaperCallbacks((Object) this);
        ((RippleView) tabButtons[0]).setOnRippleCompleteListener(reselect);
        ((RippleView) tabButtons[1]).setOnRippleCompleteListener(reselect);
        ((RippleView) tabButtons[2]).setOnRippleCompleteListener(new Dispatcher(this, 19));
        // Each tap records the tab name at once; RippleView runs this click listener before it
        // posts its ripple listener 200 ms later.
        for (int i = 0; i < tabButtons.length; i++) {
            final String tab = tabs.get(i);
            tabButtons[i].setOnClickListener(v -> currentTab = tab);
        }
        MineIconPackView iconPackView = (MineIconPackView) pages[2];
        iconPackView.setPackage(SettingData.getThemePackageName(this));
        iconPackView.init(savedInstanceState);
        // Added only on a fresh start; after recreation the fragment manager restores the earlier
        // fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.mine_wallpaper_page, new LiveWallpaperFragment()).commit();
        }
        // An EXTRA_CURRENT_THEME of 3 opens the icon pack tab (index 2); any other value, or a
        // missing extra (default 0), opens the theme tab.
        selectTab(getIntent().getIntExtra("EXTRA_CURRENT_THEME", 0) == 3 ? 2 : 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The package is read again on each resume before the refresh, so the page shows whatever
        // package is stored at that moment.
        MineIconPackView iconPackView = (MineIconPackView) pages[2];
        iconPackView.setPackage(SettingData.getThemePackageName(this));
        iconPackView.refresh();
    }

    @Override
    protected void onDestroy() {
        ((MineIconPackView) pages[2]).clearItems();
        super.onDestroy();
    }

    /**
     * An out-of-range index changes nothing. For index 1: button 1 is selected, page 1 is visible,
     * pages 0 and 2 are gone, and currentTab becomes "WALLPAPER".
     */
    public void selectTab(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        currentTab = tabs.get(index);
        for (int i = 0; i < pages.length; i++) {
            tabButtons[i].setSelected(i == index);
            pages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }
}
