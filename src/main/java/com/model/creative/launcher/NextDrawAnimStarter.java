/*
 * Draw listener that starts its animator on the first draw it sees, then posts a
 * LauncherPostRunnable in mode 1 with itself as both arguments. mStarted keeps every later draw
 * from doing anything.
 */
package com.model.creative.launcher;

import android.animation.Animator;
import android.view.View;
import android.view.ViewTreeObserver;

final class NextDrawAnimStarter implements ViewTreeObserver.OnDrawListener {
    final Animator animator;
    final View view;
    private boolean mStarted;

    NextDrawAnimStarter(Animator animator, View view) {
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void onDraw() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        animator.start();
        view.post(new LauncherPostRunnable(1, this, this));
    }
}
