/*
 * Records the terms-accepted analytics event when run in mode 6. Any other mode does nothing.
 */
package com.model.creative.launcher;

import com.umeng.analytics.MobclickAgent;

final class TermsAcceptEvent implements Runnable {
    public final int mode;
    final Object owner;

    public TermsAcceptEvent(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
        case 6:
            // The owner must be a SharedCallback whose own owner is a LauncherLoadingTermsView.
            // That view's context is used to send the event.
            MobclickAgent.onEvent(((LauncherLoadingTermsView) ((SharedCallback) owner).owner).getContext(),
                    "terms_accept");
            break;
        }
    }
}
