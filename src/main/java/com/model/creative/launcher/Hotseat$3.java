package com.model.creative.launcher;

import android.view.View;

final class Hotseat$3 implements View.OnClickListener {
    public final int mode;
    final Object this$0;

    public Hotseat$3(Object owner, int mode) {
        this.mode = mode;
        this.this$0 = owner;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
        case 4:
            ((LauncherStateTransitionAnimation) ((Launcher$57) this$0).owner).mLauncher.showWorkspace(null);
            break;
        }
    }
}
