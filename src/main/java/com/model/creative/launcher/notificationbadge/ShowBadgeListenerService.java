/*
 * Listens to the system's notifications. On connect, and on each post or removal, it rebuilds the
 * set of packages that have active notifications and hands that set to the launcher model's
 * bindBadges. While connected, the instance is published in myService for other code to read.
 */
package com.model.creative.launcher.notificationbadge;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.model.creative.launcher.LauncherAppState;
import com.model.creative.launcher.notificationbadge.badge.PackageKey;

import java.util.HashSet;

public class ShowBadgeListenerService extends NotificationListenerService {
    public static ShowBadgeListenerService myService;

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        myService = this;
        updateBadges();
    }

    @Override
    public void onListenerDisconnected() {
        myService = null;
        super.onListenerDisconnected();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        updateBadges();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        updateBadges();
    }

    public void updateBadges() {
        HashSet<PackageKey> packages = new HashSet<>();
        StatusBarNotification[] notifications = getActiveNotifications();
        // A null array leaves the set empty, so an empty set is bound.
        if (notifications != null) {
            for (StatusBarNotification sbn : notifications) {
                // PackageKey compares by package name, so several notifications from one app give
                // a single entry.
                packages.add(new PackageKey(sbn.getPackageName()));
            }
        }
        LauncherAppState.getInstance(this).getModel().bindBadges(packages);
    }
}
