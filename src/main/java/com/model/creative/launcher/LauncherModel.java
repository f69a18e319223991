package com.model.creative.launcher;

import android.content.Context;

import java.lang.ref.WeakReference;

public class LauncherModel {
    public final AllAppsList mBgAllAppsList = new AllAppsList();
    private WeakReference<LauncherModel$Callbacks> mCallbacks;

    static WeakReference<LauncherModel$Callbacks> getCallbacksReference(LauncherModel model) {
        return model.mCallbacks;
    }

    public static void updateItemInDatabase(Context context, ItemInfo item) {
        // gap
    }
}
