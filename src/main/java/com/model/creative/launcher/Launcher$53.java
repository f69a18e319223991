package com.model.creative.launcher;

import android.view.ViewTreeObserver;

final class Launcher$53 implements ViewTreeObserver.OnDrawListener {
    final Launcher outer;
    private boolean mStarted;

    Launcher$53(Launcher outer) {
        this.outer = outer;
    }

    @Override
    public void onDraw() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        // gap: work after the first frame
        outer.mWorkspace.post(new Launcher$57(4, this, this));
    }
}
