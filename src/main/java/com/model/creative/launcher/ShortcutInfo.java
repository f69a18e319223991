/*
 * Holds a launcher shortcut: the intent it starts, its title, its icon bitmap and the user it
 * belongs to. The icon is filled lazily from an IconCache.
 */
package com.model.creative.launcher;

import android.content.Intent;
import android.graphics.Bitmap;

import com.model.creative.launcher.compat.UserHandleCompat;

public class ShortcutInfo extends ItemInfo {
    public Intent intent;
    public CharSequence title;
    public Bitmap mIcon;
    public UserHandleCompat user = UserHandleCompat.myUserHandle();

    public ShortcutInfo() {
    }

    public ShortcutInfo(AppInfo info) {
        title = info.title;
        // The intent is a launcher-category MAIN intent aimed at the app's component, started in a
        // new task.
        intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(info.componentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    public Bitmap getIcon(IconCache iconCache) {
        // The cache is asked only while no icon is held and the intent names a component.
        // Otherwise the current mIcon, possibly null, is returned.
        if (mIcon == null && intent != null && intent.getComponent() != null) {
            CharSequence label = title;
            iconCache.getTitleAndIcon(this, intent.getComponent(), null, UserHandleCompat.myUserHandle(), false);
            // The title held before the cache call is put back, so the lookup fills only the icon.
            title = label;
        }
        return mIcon;
    }
}
