/*
 * Wraps a PackageManager ResolveInfo and answers component name, label and icon questions from the
 * stored package manager.
 */
package com.model.creative.launcher.compat;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

// a launchable activity as the package manager resolved it
public final class LauncherActivityInfoCompat {
    public final PackageManager pm;
    public final ResolveInfo resolveInfo;

    public LauncherActivityInfoCompat(PackageManager pm, ResolveInfo resolveInfo) {
        this.pm = pm;
        this.resolveInfo = resolveInfo;
    }

    public ComponentName getComponentName() {
        // A new ComponentName is built on every call from the resolved activity's package and
        // class.
        return new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
    }

    public CharSequence getLabel() {
        // The label and icon are loaded again on each call, with no caching here.
        return resolveInfo.loadLabel(pm);
    }

    public Drawable getIcon() {
        return resolveInfo.loadIcon(pm);
    }
}
