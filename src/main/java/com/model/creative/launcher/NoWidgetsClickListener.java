/*
 * Click handler picked by mode. Mode 4 goes from its LauncherRunnable owner to that runnable's
 * LauncherStateTransitionAnimation and shows the workspace. Other modes do nothing.
 */
package com.model.creative.launcher;

import android.view.View;

final class NoWidgetsClickListener implements View.OnClickListener {
    public final int mode;
    final Object owner;

    public NoWidgetsClickListener(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
        case 4:
            ((LauncherStateTransitionAnimation) ((LauncherRunnable) owner).owner).mLauncher.showWorkspace(null);
            break;
        }
    }
}
