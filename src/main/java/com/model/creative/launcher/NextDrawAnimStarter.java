package com.model.creative.launcher;

import android.animation.Animator;
import android.view.View;
import android.view.ViewTreeObserver;

final class NextDrawAnimStarter implements ViewTreeObserver.OnDrawListener {
    final Animator val$animator;
    final View val$view;
    private boolean mStarted;

    NextDrawAnimStarter(Animator animator, View view) {
        val$animator = animator;
        val$view = view;
    }

    @Override
    public void onDraw() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        val$animator.start();
        val$view.post(new LauncherPostRunnable(1, this, this));
    }
}
