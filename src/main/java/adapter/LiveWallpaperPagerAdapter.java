/*
 * Pages through the given live wallpaper feed views, adding them in order to the inherited views
 * list.
 */
package adapter;

import com.welrovan.theme.store.view.LiveWallpaperFeedView;

import java.util.ArrayList;

import pager.ViewPagerAdapter;

public class LiveWallpaperPagerAdapter extends ViewPagerAdapter {

    public LiveWallpaperPagerAdapter(ArrayList<LiveWallpaperFeedView> feeds) {
        views.addAll(feeds);
    }
}
