package com.model.creative.launcher;

import android.view.View;

final class NoWidgetsClickListener implements View.OnClickListener {
    public final int mode;
    final Object this$0;

    public NoWidgetsClickListener(Object owner, int mode) {
        this.mode = mode;
        this.this$0 = owner;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
        case 4:
            ((LauncherStateTransitionAnimation) ((LauncherRunnable) this$0).owner).mLauncher.showWorkspace(null);
            break;
        }
    }
}
