package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.BitmapDrawable;

/**
 * Listener for a folder animation. The folder's state is 1 while the animation runs and goes back
 * to 0 once it ends.
 */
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
        // A layer is cleared only when hardware layering was usable. The state reset to 0 comes
        // last, after end handling and layer cleanup.
        if (!this.isUnableHardware) {
            this.outer.setLayerType(0, null);
        }
        Folder.setState(this.outer, 0);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.outer.getContext().getString(2131952189);
        boolean useS10Folder = Folder.USE_S10_FOLDER;
        BitmapDrawable backgroundIconBelow = Launcher.sBackgroundIconBelow;
        Folder.setState(this.outer, 1);
    }
}
