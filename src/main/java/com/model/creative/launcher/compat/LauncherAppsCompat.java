/*
 * Offers launcher app operations through one shared instance tied to the application context.
 * Resolving goes through PackageManager, while starting activities and app-change callbacks go
 * through the LauncherApps system service.
 */
package com.model.creative.launcher.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class LauncherAppsCompat {
    private static LauncherAppsCompat sInstance;

    public final Context context;

    public LauncherAppsCompat(Context context) {
        // The application context is kept, so no activity is held alive by the shared instance.
        this.context = context.getApplicationContext();
    }

    public static synchronized LauncherAppsCompat getInstance(Context context) {
        // The shared instance is rebuilt whenever a different application context is passed.
        // synchronized keeps two threads from racing on it.
        if (sInstance == null || sInstance.context != context.getApplicationContext()) {
            sInstance = new LauncherAppsCompat(context);
        }
        return sInstance;
    }

    // the activity the intent starts for the user, or null when none handles it
    public LauncherActivityInfoCompat resolveActivity(Intent intent, UserHandleCompat user) {
        PackageManager pm = context.getPackageManager();
        // The user argument is not used. Resolution runs with flags 0 for the current user.
        ResolveInfo info = pm.resolveActivity(intent, 0);
        // Both a null ResolveInfo and a missing activity part are treated as no match.
        if (info == null || info.activityInfo == null) {
            return null;
        }
        return new LauncherActivityInfoCompat(pm, info);
    }

    public void startActivityForProfile(ComponentName component, UserHandleCompat user, Rect sourceBounds, Bundle opts) {
        LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        // The wrapped UserHandle picks the profile the main activity is started in.
        launcherApps.startMainActivity(component, user.user, sourceBounds, opts);
    }

    public void addOnAppsChangedCallback(LauncherApps.Callback callback) {
        ((LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE)).registerCallback(callback,
                new Handler(Looper.getMainLooper()));
    }
}
