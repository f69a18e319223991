/*
 * Launcher data for one app: its component, title and icon bitmap. The title and icon are filled
 * from the icon cache through a temporary ShortcutInfo.
 */
package com.model.creative.launcher;

import android.content.ComponentName;
import android.graphics.Bitmap;

import com.model.creative.launcher.compat.LauncherActivityInfoCompat;

public class AppInfo extends ItemInfo {
    public ComponentName componentName;
    public Bitmap iconBitmap;
    public CharSequence title;

    /**
     * Leaves every field null, for callers that fill them in later.
     */
    public AppInfo() {
    }

    public AppInfo(LauncherActivityInfoCompat activity, IconCache iconCache) {
        // The shortcut only carries the title and icon that the cache writes.
        ShortcutInfo shortcut = new ShortcutInfo();
        componentName = activity.getComponentName();
        iconCache.getTitleAndIcon(shortcut, componentName, activity, shortcut.user, false);
        title = shortcut.title;
        iconBitmap = shortcut.mIcon;
    }
}
