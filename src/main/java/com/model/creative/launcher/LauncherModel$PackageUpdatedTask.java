package com.model.creative.launcher;

/** After an app is installed, changed or removed, the model loads and binds everything again. */
final class LauncherModel$PackageUpdatedTask implements Runnable {
    final LauncherModel this$0;

    LauncherModel$PackageUpdatedTask(LauncherModel this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        LauncherModel$Callbacks callbacks = this$0.getCallbacks();
        this$0.startLoader();
        this$0.mHandler.post(new LauncherPostRunnable(2, this, callbacks));
    }
}
