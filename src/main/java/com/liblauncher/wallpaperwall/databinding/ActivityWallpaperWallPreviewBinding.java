/*
 * Holds the root of the wallpaper wall preview layout along with its top bar and back button. bind
 * finds both by id.
 */
package com.liblauncher.wallpaperwall.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.model.creative.launcher.R;

public class ActivityWallpaperWallPreviewBinding extends ViewDataBinding {
    public final View topBar;
    public final View backButton;

    protected ActivityWallpaperWallPreviewBinding(View root, View topBar, View backButton) {
        super(root);
        this.topBar = topBar;
        this.backButton = backButton;
    }

    public static ActivityWallpaperWallPreviewBinding bind(View root) {
        // If the layout lacks either id, that field is null.
        return new ActivityWallpaperWallPreviewBinding(root, root.findViewById(R.id.top_bar), root.findViewById(R.id.back_button));
    }
}
