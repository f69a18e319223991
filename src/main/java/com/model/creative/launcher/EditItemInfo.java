package com.model.creative.launcher;

import android.app.Activity;

public class EditItemInfo {
    private final Activity mActivity;

    public EditItemInfo(Activity activity) {
        mActivity = activity;
    }

    static Activity getHostActivity(EditItemInfo info) {
        return info.mActivity;
    }

    static void selectLauncherIcon(EditItemInfo info) {
        // gap
    }
}
