package com.model.creative.launcher.notificationbadge;

import android.service.notification.NotificationListenerService;

/**
 * Listens to the notifications posted, to badge their apps.
 */
public class ShowBadgeListenerService extends NotificationListenerService {
    public static ShowBadgeListenerService myService;

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        myService = this;
    }

    @Override
    public void onListenerDisconnected() {
        myService = null;
        super.onListenerDisconnected();
    }
}
