package com.model.creative.launcher;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.model.creative.launcher.compat.LauncherActivityInfoCompat;

import java.util.ArrayList;

public class AllAppsList {
    /** The installed launchable apps, filled when the model loads them. */
    public final ArrayList<AppInfo> data = new ArrayList<>();

    void load(LauncherAppState app) {
        data.clear();
        PackageManager pm = app.context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo ri : pm.queryIntentActivities(main, 0)) {
            data.add(new AppInfo(new LauncherActivityInfoCompat(pm, ri), app.getIconCache()));
        }
    }
}
