/*
 * Maps a layout resource id to the binding for a view inflated from it. The known ids are tested
 * one after another, and the bind result of the first match is returned.
 */
package androidx.databinding;

import android.view.View;

import com.model.creative.launcher.R;
import com.model.creative.launcher.databinding.ThemeSelectItemLayoutBinding;
import com.model.creative.launcher.databinding.ThemeSelectLayoutBinding;
import com.welrovan.theme.store.databinding.ActivityThemeDetailBinding;
import com.welrovan.theme.store.databinding.ActivityThemePreviewBinding;
import com.widgetbox.lib.framewidget.databinding.ActivityFrameEditBinding;

import databinding.LiveWallpaperBinding;

import com.welrovan.toolboxlib.databinding.ActivityToolboxBinding;
import com.welrovan.toolboxlib.databinding.ViewToolboxWeatherBinding;

/**
 * The app's layout-to-binding table, as the data binding compiler generates it: DataBindingUtil
 * asks it for the binding of an inflated layout.
 */
public class DataBinderMapperImpl {
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        if (layoutId == R.layout.theme_select_layout) {
            return ThemeSelectLayoutBinding.bind(view);
        }
        if (layoutId == R.layout.theme_select_item_layout) {
            return ThemeSelectItemLayoutBinding.bind(view);
        }
        // Both the activity layout and the plain live_wallpaper layout bind through
        // LiveWallpaperBinding.
        if (layoutId == R.layout.activity_live_wallpaper || layoutId == R.layout.live_wallpaper) {
            return LiveWallpaperBinding.bind(view);
        }
        if (layoutId == R.layout.activity_theme_detail) {
            return ActivityThemeDetailBinding.bind(view);
        }
        if (layoutId == R.layout.activity_theme_preview) {
            return ActivityThemePreviewBinding.bind(view);
        }
        if (layoutId == R.layout.activity_frame_edit) {
            return ActivityFrameEditBinding.bind(view);
        }
        if (layoutId == R.layout.activity_toolbox) {
            return ActivityToolboxBinding.bind(view);
        }
        if (layoutId == R.layout.view_toolbox_weather) {
            return ViewToolboxWeatherBinding.bind(view);
        }
        // A layout id not listed here yields null rather than an exception, so callers must handle
        // a missing binding.
        return null;
    }
}
