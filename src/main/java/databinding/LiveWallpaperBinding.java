package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.model.creative.launcher.R;
import com.welrovan.theme.store.view.TabBarView;

/**
 * Binding of the live wallpaper layouts: activity_live_wallpaper (tab bar and search button) and
 * live_wallpaper (header holding the push tab strip); a view the layout lacks stays null.
 */
public class LiveWallpaperBinding extends ViewDataBinding {
    public final View header;
    public final TabBarView push;
    public final View searchButton;
    public final TabBarView tabBar;
    public final ViewPager viewPager;

    protected LiveWallpaperBinding(View root, View header, TabBarView push, View searchButton,
            TabBarView tabBar, ViewPager viewPager) {
        super(root);
        this.header = header;
        this.push = push;
        this.searchButton = searchButton;
        this.tabBar = tabBar;
        this.viewPager = viewPager;
    }

    public static LiveWallpaperBinding bind(View root) {
        return new LiveWallpaperBinding(root, root.findViewById(R.id.header),
                root.findViewById(R.id.push), root.findViewById(R.id.search_button),
                root.findViewById(R.id.tab_bar), root.findViewById(R.id.view_pager));
    }
}
