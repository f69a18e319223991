package com.model.creative.notificationtoolbar;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class OverlayService extends Service {
    public ControlCenterPanel controlCenterPanel;
    public NotificationCenterView notificationCenterView;

    @Override
    public IBinder onBind(Intent intent) {
        return null; // gap
    }
}
