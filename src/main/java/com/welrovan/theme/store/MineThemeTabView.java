/*
 * Lists the available themes in a three-column grid and offers apply or remove for each from a
 * two-item dialog. reloadThemes rebuilds the list in a fixed order: two built-in entries, then
 * installed packages answering the app's ".THEME" intent, then each folder under the theme
 * directory except "wallpaper". An entry is marked applied when its file or package name equals
 * currentTheme. Applying stores the package in default preferences, updates currentTheme and
 * broadcasts ACTION_APPLY_THEME inside the app. Removing broadcasts "uninstall_theme", and a
 * receiver registered while the view is attached listens for both actions.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.model.creative.launcher.setting.data.SettingData;

import java.io.File;
import java.util.ArrayList;

import app.ui.LoadTask;
import app.wallpaper.AppBroadcastReceiver;
import common.DateUtils;
import theme.ThemeItem;

public class MineThemeTabView extends FrameLayout {
    /** The default and Android L themes lead the list and are never removed. */
    public static final int BUILT_IN_THEMES = 2;

    public final Context context;
    /**
     * Raw list of ThemeItem that backs the adapter directly, so changes here reach the grid after
     * notifyDataSetChanged.
     */
    public ArrayList themes;
    public BaseAdapter adapter;
    /** File or package name of the applied theme. */
    public String currentTheme;
    public AppBroadcastReceiver receiver;

    public MineThemeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Read before reloadThemes runs, because addTheme compares each entry against it to set
        // applied.
        this.currentTheme = SettingData.getThemePackageName(context);
        this.themes = new ArrayList();
        this.adapter = new ArrayAdapter(context, 0, themes) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The cell is recycled only when it is a TextView; otherwise a new one is made.
                TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
                ThemeItem item = (ThemeItem) themes.get(position);
                cell.setText(item.label);
                // The selected state drives the colour state list, so the applied theme can take
                // the list's selected colour.
                cell.setSelected(item.applied);
                cell.setTextColor(getResources().getColorStateList(R.color.mine_tab_text));
                return cell;
            }
        };
        GridView grid = new GridView(context);
        grid.setNumColumns(3);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> showThemeDialog(position));
        addView(grid);
        // The grid is filled as soon as the view is constructed.
        reloadThemes();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Built fresh on each attach and unregistered on detach, so each attached period has one
        // registration.
        receiver = new AppBroadcastReceiver(this, 4);
        IntentFilter filter = new IntentFilter("uninstall_theme");
        filter.addAction(context.getPackageName() + ".ACTION_APPLY_THEME");
        // Not exported, so only broadcasts from this app arrive; applyTheme and the remove option
        // both target the app package.
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        context.unregisterReceiver(receiver);
        super.onDetachedFromWindow();
    }

    /**
     * Only the field changes; existing items keep their applied flag until reloadThemes runs
     * again.
     */
    public void setCurrentTheme(String theme) {
        this.currentTheme = theme;
    }

    public void resetTheme(int reason) {
        // Falls back to the default entry: the app's own package with no file name.
        applyTheme(context.getPackageName(), null);
    }

    public void reloadThemes() {
        // Clearing first keeps a reload from duplicating entries.
        themes.clear();
        addTheme(context.getPackageName(), null, null, context.getString(R.string.mine_theme_default));
        addTheme("com.model.creative.launcher.androidL", null, null, context.getString(R.string.theme_android_l));
        PackageManager pm = context.getPackageManager();
        // Installed theme packages are found as activities answering "<app package>.THEME"; each
        // becomes an entry with no file name or path.
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(context.getPackageName() + ".THEME"), 0)) {
            addTheme(info.activityInfo.packageName, null, null, info.loadLabel(pm).toString());
        }
        // A null themeDir, or a directory that cannot be listed, gives null and skips the folder
        // step.
        File[] folders = DateUtils.themeDir == null ? null : new File(DateUtils.themeDir).listFiles();
        if (folders != null) {
            for (File folder : folders) {
                // The "wallpaper" folder is skipped. For a folder "Neon" the entry gets package
                // "com.model.creative.Neon" and uses "Neon" as both its file name and its label.
                if (folder.isDirectory() && !folder.getName().equals("wallpaper")) {
                    addTheme("com.model.creative." + folder.getName(), folder.getName(), DateUtils.themeDir, folder.getName());
                }
            }
        }
        // One refresh after all entries are added.
        adapter.notifyDataSetChanged();
    }

    public void addTheme(String packageName, String fileName, String path, String label) {
        ThemeItem item = new ThemeItem();
        item.packageName = packageName;
        item.fileName = fileName;
        item.path = path;
        item.label = label;
        // Either name can match, because applyTheme stores the file name for folder themes and the
        // package name otherwise.
        item.applied = TextUtils.equals(fileName, currentTheme) || TextUtils.equals(packageName, currentTheme);
        themes.add(item);
    }

    public void showThemeDialog(int position) {
        new MaterialAlertDialogBuilder(context, R.style.dialog_delete_theme)
                .setItems(new String[]{context.getString(R.string.apply), context.getString(R.string.remove)}, (dialog, which) -> {
                    // The item is looked up when an option is picked, using the position captured
                    // when the cell was tapped.
                    ThemeItem item = (ThemeItem) themes.get(position);
                    // Option 0 is apply; option 1 is remove.
                    if (which == 0) {
                        applyTheme(item.packageName, item.fileName);
                        // The wallpaper is looked for as wallpaper.jpg inside path + fileName.
                        File wallpaper = new File(item.path + item.fileName, "wallpaper.jpg");
                        // Only folder themes (non-null fileName) that have a wallpaper.jpg start
                        // the task, and it is passed that one path.
                        if (item.fileName != null && wallpaper.exists()) {
                            wallpaperTask().execute((Object[]) new String[]{wallpaper.getPath()});
                        }
                    } else if (position >= BUILT_IN_THEMES) {
                        // Reached only for positions from BUILT_IN_THEMES on, so picking remove on
                        // the first two entries does nothing.
                        Intent intent = new Intent("uninstall_theme");
                        intent.putExtra("uninstall_position", position);
                        intent.putExtra("uninstall_pkg", item.packageName);
                        intent.putExtra("uninstall_name", item.label);
                        intent.setPackage(context.getPackageName());
                        context.sendBroadcast(intent);
                    }
                }).show();
    }

    /**
     * MineThemeView overrides this to use mode 3; this class uses mode 2.
     */
    public LoadTask wallpaperTask() {
        return new LoadTask(2, this);
    }

    public void applyTheme(String packageName, String fileName) {
        // The preference stores only the package name, even for folder themes.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("pref_theme_package_name", packageName).apply();
        // The file name wins when present; for example, applying folder "Neon" sets currentTheme
        // to "Neon", which is the value addTheme compares against.
        setCurrentTheme(fileName != null ? fileName : packageName);
        Intent intent = new Intent(context.getPackageName() + ".ACTION_APPLY_THEME");
        intent.putExtra("EXTRA_THEME_PKG", packageName);
        intent.putExtra("EXTRA_THEME_FILE_NAME", fileName);
        intent.setPackage(context.getPackageName());
        // Sent only to this app; this view's own receiver is registered for the same action.
        context.sendBroadcast(intent);
    }

    // called once a wallpaper picked from this tab has been set
    public void onWallpaperApplied() {
        Toast.makeText(context, R.string.mine_wallpaper_applied, Toast.LENGTH_SHORT).show();
    }
}
