package com.model.creative.launcher;

import android.animation.ValueAnimator;

public class FirstFrameAnimatorHelper implements ValueAnimator.AnimatorUpdateListener {

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // gap
    }
}
