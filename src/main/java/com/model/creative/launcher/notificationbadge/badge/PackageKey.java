/*
 * Wraps a package name as a hash key. equals and hashCode compare only the name; null equals null
 * and hashes to 0.
 */
package com.model.creative.launcher.notificationbadge.badge;

import android.text.TextUtils;

import com.model.creative.launcher.AppInfo;
import com.model.creative.launcher.ItemInfo;
import com.model.creative.launcher.ShortcutInfo;

public class PackageKey {
    public String mPackageName;

    public PackageKey(String packageName) {
        mPackageName = packageName;
    }

    /**
     * Takes the package from a shortcut's intent component first, and otherwise from an app's
     * component name. For any other item, or a missing component, it returns false and keeps the
     * old name. Changing the name of a key already in a hash set breaks lookups of it.
     */
    public boolean updateFromItemInfo(ItemInfo info) {
        if (info instanceof ShortcutInfo && ((ShortcutInfo) info).intent != null
                && ((ShortcutInfo) info).intent.getComponent() != null) {
            mPackageName = ((ShortcutInfo) info).intent.getComponent().getPackageName();
            return true;
        }
        if (info instanceof AppInfo && ((AppInfo) info).componentName != null) {
            mPackageName = ((AppInfo) info).componentName.getPackageName();
            return true;
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PackageKey && TextUtils.equals(mPackageName, ((PackageKey) o).mPackageName);
    }

    @Override
    public int hashCode() {
        return mPackageName == null ? 0 : mPackageName.hashCode();
    }
}
