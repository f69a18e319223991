package com.model.creative.draggablegridviewpager;

/**
 * Work handed to the UI thread; mode picks the job, and owner is the object it serves.
 */
public final class UiRunnable implements Runnable {
    public final Object owner;
    public final int mode;

    public UiRunnable(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 9:
                // VideoSelectorActivity shows the videos just set
                ((com.gallery.imageselector.VideoSelectorActivity) ((app.wallpaper.WallpaperCallbacks) owner).delegate).showVideos();
                return;
            default:
                // ThemeApplyActivity ends once the theme is applied
                ((com.welrovan.theme.store.ThemeApplyActivity) ((app.wallpaper.WallpaperCallbacks) owner).delegate).finishApply();
                return;
        }
    }
}
