/*
 * Runs two overlay windows at the top of the screen, a control panel and a notification center,
 * both added hidden in onCreate. A start intent with the show action reveals the notification
 * center. A receiver for close-system-dialogs broadcasts is registered alongside them, and all of
 * these are released in onDestroy.
 */
package com.model.creative.notificationtoolbar;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.sidebar.broadcast.SidebarStatusReceiver;

public class OverlayService extends Service {
    public static final String ACTION_SHOW_NOTIFICATION_CENTER = "com.model.creative.notificationtoolbar.SHOW_NOTIFICATION_CENTER";

    public ControlCenterPanel controlCenterPanel;
    public NotificationCenterView notificationCenterView;
    private SidebarStatusReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        controlCenterPanel = new ControlCenterPanel(this, null);
        notificationCenterView = new NotificationCenterView(this, null);
        controlCenterPanel.setShowing(false);
        notificationCenterView.setShowing(false);
        addOverlay(controlCenterPanel);
        addOverlay(notificationCenterView);
        // The home and recent-apps keys close both
        receiver = new SidebarStatusReceiver(this, 6);
        // The close-system-dialogs broadcast comes from the system, hence the exported flag.
        ContextCompat.registerReceiver(this, receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS),
                ContextCompat.RECEIVER_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system restart the service with a null intent, so the null check
        // is needed.
        if (intent != null && ACTION_SHOW_NOTIFICATION_CENTER.equals(intent.getAction())) {
            notificationCenterView.setShowing(true);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver and removes both views, matching the registration and the
        // addView calls in onCreate.
        unregisterReceiver(receiver);
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.removeView(controlCenterPanel);
        windowManager.removeView(notificationCenterView);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void addOverlay(View view) {
        // TYPE_APPLICATION_OVERLAY replaces TYPE_PHONE for app overlays from API 26. Either type
        // needs the draw-over-other-apps permission, or addView throws.
        int type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // The window is full width and as tall as its content. It is not focusable, so key input
        // keeps going to the window below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP;
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(view, params);
    }
}
