package com.model.creative.launcher;

import android.view.View;
import android.view.ViewTreeObserver;

final class LauncherAnimUtils$2 implements ViewTreeObserver.OnDrawListener {
    final View val$view;
    private boolean mStarted;

    LauncherAnimUtils$2(View view) {
        val$view = view;
    }

    @Override
    public void onDraw() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        // gap: start the animation after the first frame
        val$view.post(new LauncherPostRunnable(1, this, this));
    }
}
