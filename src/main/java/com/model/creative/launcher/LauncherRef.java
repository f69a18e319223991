package com.model.creative.launcher;

final class LauncherRef {
    final Launcher this$0;

    LauncherRef(Launcher this$0) {
        this.this$0 = this$0;
    }
}
