/*
 * Animator listener picked by mode. In mode 7, when the animation ends, it reaches the PagedView
 * through its LauncherRunnable owner and clears mDeferringForDelete. Other modes do nothing.
 */
package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class PageRemovalListener extends AnimatorListenerAdapter {
    public final int mode;
    final Object owner;

    public PageRemovalListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
        case 7:
            ((PagedView) ((LauncherRunnable) owner).owner).mDeferringForDelete = false;
            break;
        }
    }
}
