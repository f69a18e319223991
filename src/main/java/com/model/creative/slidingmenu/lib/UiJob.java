package com.model.creative.slidingmenu.lib;

import com.welrovan.theme.store.LiveWallpaperActivity;

public final class UiJob implements Runnable {
    public final Object target;
    public final int mode;

    public UiJob(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 4: {
                // the sidebar's background load is done: drop its progress bar
                SidebarLayoutCustom layout = (SidebarLayoutCustom) this.target;
                if (layout.loadingBar != null) {
                    layout.removeView(layout.loadingBar);
                    layout.loadingBar = null;
                }
                break;
            }
            case 20:
                // the live wallpaper store's first tab shows the wallpaper page
                ((LiveWallpaperActivity) this.target).binding.viewPager.setCurrentItem(0);
                break;
        }
    }
}
