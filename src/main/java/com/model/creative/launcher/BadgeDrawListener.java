/*
 * A draw listener that acts only on the first draw of the home screen. It asks the badge service,
 * if running, to update badges, then posts a LauncherRunnable in mode 4 to the workspace.
 */
package com.model.creative.launcher;

import android.view.ViewTreeObserver;

import com.model.creative.launcher.notificationbadge.ShowBadgeListenerService;

final class BadgeDrawListener implements ViewTreeObserver.OnDrawListener {
    final Launcher outer;
    private boolean mStarted;

    BadgeDrawListener(Launcher outer) {
        this.outer = outer;
    }

    @Override
    public void onDraw() {
        // onDraw runs on every frame, and the flag limits the work to the first one.
        if (mStarted) {
            return;
        }
        mStarted = true;
        // once the home screen is drawn, the badges of the notifications already posted show
        if (ShowBadgeListenerService.myService != null) {
            ShowBadgeListenerService.myService.updateBadges();
        }
        outer.mWorkspace.post(new LauncherRunnable(4, this, this));
    }
}
