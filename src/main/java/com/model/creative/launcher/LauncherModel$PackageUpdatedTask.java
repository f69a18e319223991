package com.model.creative.launcher;

final class LauncherModel$PackageUpdatedTask {
    final LauncherModel this$0;

    LauncherModel$PackageUpdatedTask(LauncherModel this$0) {
        this.this$0 = this$0;
    }
}
