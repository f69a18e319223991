/*
 * A Runnable that, in mode 11, moves the live wallpaper store to its second page and shows the
 * already loaded categories again. Any other mode does nothing, and target must be a
 * LiveWallpaperActivity for mode 11.
 */
package listener;

import com.welrovan.theme.store.LiveWallpaperActivity;

public final class TabSelectListener implements Runnable {
    public final Object target;
    public final int mode;

    public TabSelectListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 11:
                // the live wallpaper store's second tab shows the categories, again after one was opened
                LiveWallpaperActivity activity = (LiveWallpaperActivity) target;
                activity.binding.viewPager.setCurrentItem(1);
                // Before the categories have loaded, list is null and nothing is re-shown.
                if (activity.categoryView.list != null) {
                    activity.categoryView.setCategories(activity.categoryView.list);
                }
                break;
        }
    }
}
