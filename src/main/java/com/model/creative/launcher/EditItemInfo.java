package com.model.creative.launcher;

import android.app.Activity;
import android.content.Intent;

import event.AppEvent;

public class EditItemInfo {
    private final Activity mActivity;

    public EditItemInfo(Activity activity) {
        mActivity = activity;
    }

    static Activity getHostActivity(EditItemInfo info) {
        return info.mActivity;
    }

    /** The launcher's own apps take an image from the gallery as their icon. */
    static void selectLauncherIcon(EditItemInfo info) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        try {
            info.mActivity.startActivityForResult(pick, 17);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Picking a new icon for the app posts its event to the icon listener. */
    public void changeIcon(String packageName, String appName) {
        AppEvent event = new AppEvent();
        event.packageName = packageName;
        event.appName = appName;
        new SharedCallback(new EditItemInfoRef(this), 0).event(event);
    }
}
