/*
 * Hooks itself onto an animator when built. On the first update it invalidates the target and
 * posts a LauncherRunnable that carries itself and the animation. The private flag is then set and
 * never cleared in this class, so every later update does nothing.
 */
package com.model.creative.launcher;

import android.animation.ValueAnimator;
import android.view.View;

public class FirstFrameAnimatorHelper implements ValueAnimator.AnimatorUpdateListener {
    private final View mTarget;
    private boolean mHandlingFirstFrame;

    public FirstFrameAnimatorHelper(ValueAnimator animator, View target) {
        mTarget = target;
        animator.addUpdateListener(this);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (mHandlingFirstFrame) {
            return;
        }
        mHandlingFirstFrame = true;
        mTarget.invalidate();
        mTarget.post(new LauncherRunnable(2, this, animation));
    }
}
