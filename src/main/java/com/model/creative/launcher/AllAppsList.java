/*
 * Rebuilds data from every launcher activity the package manager reports, skipping those listed in
 * the hidden-apps preference.
 */
package com.model.creative.launcher;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.model.creative.launcher.compat.LauncherActivityInfoCompat;
import com.model.creative.launcher.hide.HideAppsShowActivity;

import prefs.PreferenceHelper;

import java.util.ArrayList;

public class AllAppsList {
    public final ArrayList<AppInfo> data = new ArrayList<>();

    void load(LauncherAppState app) {
        // Clearing first makes each load a full replacement.
        data.clear();
        PackageManager pm = app.context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The preference is one string of "package/activity;" entries; the default "" hides
        // nothing.
        String hidden = PreferenceHelper.getInstance(app.context).getString(
                PreferenceHelper.getPrefName(app.context), HideAppsShowActivity.PREF_HIDE_APPS, "");
        for (ResolveInfo ri : pm.queryIntentActivities(main, 0)) {
            // This is a plain substring test, so a stored entry must match the key built here, ";"
            // included.
            if (hidden.contains(ri.activityInfo.packageName + "/" + ri.activityInfo.name + ";")) {
                continue;
            }
            data.add(new AppInfo(new LauncherActivityInfoCompat(pm, ri), app.getIconCache()));
        }
    }
}
