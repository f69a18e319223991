package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class CellLayout$5 extends AnimatorListenerAdapter {
    public final int mode;
    final Object this$0;

    public CellLayout$5(Object owner, int mode) {
        this.mode = mode;
        this.this$0 = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (mode) {
        case 7:
            ((PagedView) ((Launcher$57) this$0).owner).mDeferringForDelete = false;
            break;
        }
    }
}
