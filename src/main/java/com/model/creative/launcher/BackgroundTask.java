/*
 * A Runnable whose mode picks its job. Mode 0 resumes the analytics session for the launcher
 * activity, reached through a SharedCallback whose owner is the terms view. Other modes do
 * nothing.
 */
package com.model.creative.launcher;

import com.umeng.analytics.MobclickAgent;

final class BackgroundTask implements Runnable {
    public final int mode;
    /**
     * For mode 0 this must be a SharedCallback owned by a LauncherLoadingTermsView, or the casts
     * throw.
     */
    final Object owner;

    public BackgroundTask(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
        case 0:
            // the analytics session starts once the terms allow it
            MobclickAgent.onResume(LauncherLoadingTermsView.getLauncherActivity(
                    (LauncherLoadingTermsView) ((SharedCallback) owner).owner));
            break;
        }
    }
}
