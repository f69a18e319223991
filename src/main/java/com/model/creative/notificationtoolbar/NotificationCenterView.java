/*
 * A vertical list of the active notifications, read from the badge listener service's published
 * instance. Showing it rebuilds the rows first; hiding keeps them until the next show.
 */
package com.model.creative.notificationtoolbar;

import android.app.Notification;
import android.content.Context;
import android.service.notification.StatusBarNotification;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.Dispatcher;

import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

public class NotificationCenterView extends FrameLayout {
    public final LinearLayout list;

    public NotificationCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);
    }

    public void setShowing(boolean showing) {
        if (showing) {
            showNotifications();
        }
        setVisibility(showing ? VISIBLE : GONE);
    }

    private void showNotifications() {
        // Rows are cleared before the service check, so with the listener not connected the list
        // shows empty, not stale.
        list.removeAllViews();
        ShowBadgeListenerService service = ShowBadgeListenerService.myService;
        if (service == null) {
            return;
        }
        for (StatusBarNotification notification : service.getActiveNotifications()) {
            CharSequence title = notification.getNotification().extras.getCharSequence(Notification.EXTRA_TITLE);
            TextView row = new TextView(getContext());
            // Falls back to the posting package's name when the notification has no title.
            row.setText(title != null ? title : notification.getPackageName());
            // Each row hands its own notification to a new Dispatcher when clicked.
            row.setOnClickListener(v -> new Dispatcher(this, 0).cancelNotification(notification));
            list.addView(row);
        }
    }
}
