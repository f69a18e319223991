package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class PageRemovalListener extends AnimatorListenerAdapter {
    public final int mode;
    final Object this$0;

    public PageRemovalListener(Object owner, int mode) {
        this.mode = mode;
        this.this$0 = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
        case 7:
            ((PagedView) ((LauncherRunnable) this$0).owner).mDeferringForDelete = false;
            break;
        }
    }
}
