/*
 * Tracks a folder animation by setting the folder's state to 1 at the start and back to 0 at the
 * end, after the folder's own end handling has run.
 */
package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class FolderAnimListener extends AnimatorListenerAdapter {
    final Folder outer;
    final boolean isUnableHardware;

    public FolderAnimListener(Folder outer, boolean isUnableHardware) {
        this.outer = outer;
        this.isUnableHardware = isUnableHardware;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        Folder.onFolderAnimationEnd(this.outer);
        // When the flag is false, the end of the animation drops the layer type back to none;
        // otherwise the layer is left as it is.
        if (!this.isUnableHardware) {
            this.outer.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        Folder.setState(this.outer, 0);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        Folder.setState(this.outer, 1);
    }
}
