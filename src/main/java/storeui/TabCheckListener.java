package storeui;

import android.widget.RadioGroup;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.R;

/**
 * Shows the store tab whose button was checked.
 */
public class TabCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final KKStoreTabHostActivity activity;

    public TabCheckListener(KKStoreTabHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        String tab;
        if (checkedId == R.id.tab_rb_themes) {
            tab = "THEME";
        } else if (checkedId == R.id.tab_rb_wallpapers) {
            tab = "WALLPAPER";
        } else if (checkedId == R.id.tab_rb_mywallpapers) {
            tab = "LIVE_WALLPAPER";
        } else if (checkedId == R.id.tab_rb_mine) {
            tab = "MINE";
        } else {
            return;
        }
        activity.selectedTab = tab;
        activity.tabHost.setCurrentTabByTag(tab);
    }
}
