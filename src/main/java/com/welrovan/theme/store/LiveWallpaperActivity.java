/*
 * Shows live wallpapers on a two-page pager, a wallpaper list and a category view, with a tab bar
 * kept in step with the pager in both directions. onCreate builds both pages and wires the tab
 * bar, the search button and the page listener, then starts a WallpaperLoadTask whose listener is
 * built with this activity. sortWallpapers hands an ordered copy of a list to the wallpaper list.
 */
package com.welrovan.theme.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import app.effects.MultiListener;

import com.liveeffectlib.category.CategoryRecycleView;
import com.liveeffectlib.search.SearchActivity;
import com.liveeffectlib.wallpaper.WallpaperRecyclerView;
import com.model.creative.slidingmenu.lib.UiJob;

import java.util.ArrayList;
import java.util.Collections;

import sorting.ItemComparator;

import databinding.LiveWallpaperBinding;

import listener.TabSelectListener;

import loader.WallpaperLoadTask;

import pager.ViewPagerAdapter;

public class LiveWallpaperActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    public final static int DEFAULT_PAGE = 0;
    public WallpaperRecyclerView wallpaperList;
    public CategoryRecycleView categoryView;
    public View wallpaperPage;
    public final ArrayList<Object> tabItems = new ArrayList<>();
    public final ArrayList<String> tabTitles = new ArrayList<>();
    public ViewPagerAdapter pagerAdapter;
    public LiveWallpaperBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_wallpaper);
        pagerAdapter = new ViewPagerAdapter();
        wallpaperPage = LayoutInflater.from(this)
                .inflate(R.layout.wallpaper_layout, null);
        wallpaperList = wallpaperPage.findViewById(R.id.wallpaper_list_view);
        // The list is shown inside the pager without header or footer rows.
        wallpaperList.headerEnabled = false;
        wallpaperList.footerEnabled = false;
        categoryView = (CategoryRecycleView) LayoutInflater.from(this)
                .inflate(R.layout.category_layout, null);
        // Page order follows the order of adding: index 0 is the wallpaper page and 1 is the
        // categories, matching the tab indexes below and DEFAULT_PAGE.
        pagerAdapter.views.add(wallpaperPage);
        pagerAdapter.views.add(categoryView);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabBar.addTab(0, this.getString(R.string.wallpaper),
                new UiJob(this,20));
        binding.tabBar.addTab(1, this.getString(R.string.categories),
                new TabSelectListener(this,11));
        // The tab bar follows the pager here, and onPageSelected moves it back when the user
        // swipes, so both directions stay in step.
        binding.tabBar.setupWithViewPager(this.binding.viewPager);
        binding.tabBar.setCurrentTab(DEFAULT_PAGE);
        binding.viewPager.addOnPageChangeListener(this);
        binding.searchButton.setOnClickListener(new SearchClickListener(this,19));
        // The task gets the application context rather than this activity; its results go to the
        // MultiListener built with this activity.
        WallpaperLoadTask task = new WallpaperLoadTask(getApplicationContext());
        task.listener = new MultiListener(this);
        task.execute();

    }

    /**
     * Works on a copy, so the caller's list is never reordered. With order 2 the copy is sorted,
     * with order 1 it is shuffled, and any other value keeps the original order.
     */
    public static void sortWallpapers(final LiveWallpaperActivity activity, final ArrayList list,
                                      final int order) {
        final ArrayList copy = new ArrayList<>(list);
        if (order == 2) {
            Collections.sort(copy, new ItemComparator(1));
        }
        else if (order == 1) {
            Collections.shuffle(copy);
        }
        activity.wallpaperList.setWallpapers(copy);
    }

    @Override
    public final void onBackPressed() {
        // Back only finishes this activity.
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Search results are held in a static cache, so leaving this screen empties it.
        SearchActivity.cachedResults.clear();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        binding.tabBar.setCurrentTab(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
