/*
 * In mode 1 it stores the chosen package in the default preferences, points the launcher's icon
 * cache at it and sets the view's package. It then marks only matching entries as selected,
 * refreshes the adapter, broadcasts the theme change with the package as an extra and closes any
 * progress dialog. Any other mode does nothing. The preference, cache and view are all updated
 * before the broadcast goes out.
 */
package applytask;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import com.model.creative.launcher.IconCache;
import com.model.creative.launcher.LauncherAppState;
import com.welrovan.theme.store.MineIconPackView;

import iconpack.IconPackInfo;

/**
 * Applies an icon pack; mode 1 applies the pack at position in a MineIconPackView's list.
 */
public final class ApplyIconPackTask implements Runnable {
    public final int position;
    public final int mode;
    public final Object target;

    public ApplyIconPackTask(int position, int mode, Object target) {
        this.position = position;
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        switch (mode) {
            case 1:
                // the pack becomes the launcher's icon theme, and the store's tabs are told
                MineIconPackView view = (MineIconPackView) target;
                Context context = view.context;
                String packageName = view.packList.get(position).packageName;
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_theme_package_name", packageName).apply();
                IconCache iconCache = LauncherAppState.getInstance(context).getIconCache();
                iconCache.setThemePackage(packageName);
                iconCache.mHadChangeTheme = true;
                view.setPackage(packageName);
                // Every entry is reset, so an earlier selection is cleared; TextUtils.equals also
                // treats two null package names as equal.
                for (IconPackInfo info : view.packList) {
                    info.selected = TextUtils.equals(info.packageName, packageName);
                }
                view.iconPackAdapter.notifyDataSetChanged();
                Intent intent = new Intent(context.getPackageName() + ".ACTION_APPLY_THEME");
                intent.putExtra("EXTRA_THEME_PKG", packageName);
                // setPackage limits delivery of the broadcast to receivers in this app.
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
                // The progress dialog is optional, so it is dismissed only when one is set.
                if (view.progressDialog != null) {
                    view.progressDialog.dismiss();
                }
                break;
        }
    }
}
