/*
 * Maps the store's tab radio buttons to tab tags. The chosen tag is then recorded on the activity,
 * saved in preferences and applied to the tab host, in that order.
 */
package storeui;

import android.widget.RadioGroup;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.R;

import prefs.PreferenceHelper;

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
            // A button id outside the four tabs changes nothing: no field, preference or tab is
            // touched.
            return;
        }
        activity.selectedTab = tab;
        // remembered for a later start with EXTRA_TAB_LAST
        PreferenceHelper.getInstance(activity).putString("store_pref_file", "pref_last_display_tab", tab);
        // Switches the tab host to the tab whose tag is the chosen string.
        activity.tabHost.setCurrentTabByTag(tab);
    }
}
