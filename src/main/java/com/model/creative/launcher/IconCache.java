package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.model.creative.launcher.compat.LauncherActivityInfoCompat;
import com.model.creative.launcher.compat.LauncherAppsCompat;
import com.model.creative.launcher.compat.UserHandleCompat;

import java.util.HashMap;

public class IconCache {
    private final Context mContext;
    private final HashMap<String, Bitmap> mCache = new HashMap<>();

    public IconCache(Context context) {
        mContext = context;
    }

    public synchronized void remove(ComponentName componentName, UserHandleCompat user) {
        mCache.remove(componentName.flattenToString() + "#" + user);
    }

    /**
     * Fills the shortcut's title and icon from the resolved activity, resolved from the component
     * when not given; without one the title is empty and the icon is the system's default activity icon.
     */
    public synchronized void getTitleAndIcon(ShortcutInfo shortcutInfo, ComponentName component,
            LauncherActivityInfoCompat info, UserHandleCompat user, boolean usePkgIcon) {
        if (info == null) {
            info = LauncherAppsCompat.getInstance(mContext).resolveActivity(new Intent().setComponent(component), user);
        }
        shortcutInfo.title = info != null ? info.getLabel() : "";
        String key = component.flattenToString() + "#" + user;
        Bitmap icon = mCache.get(key);
        if (icon == null) {
            icon = Utilities.createIconBitmap(mContext,
                    info != null ? info.getIcon() : mContext.getPackageManager().getDefaultActivityIcon());
            if (info != null) {
                mCache.put(key, icon);
            }
        }
        shortcutInfo.mIcon = icon;
    }

    public boolean mHadChangeTheme;
    private String mThemePackage;
    private int mColorBg;
    private int mColorFg;

    public void setThemePackage(String themePackage) {
        mThemePackage = themePackage;
    }

    /** Keeps this cache's icons apart from the launcher's own, for a preview. */
    public void setTempIconCache() {
        // gap
    }

    /** Picks the background and foreground icon colors that suit the wallpaper. */
    public void updateColorAdapterPreview() {
        // gap
    }

    public int getColorBg() {
        return mColorBg;
    }

    public int getColorFg() {
        return mColorFg;
    }
}
