package com.model.creative.launcher;

/** After an app is installed, changed or removed, the model loads and binds everything again. */
final class LauncherModel$PackageUpdatedTask implements Runnable {
    final LauncherModel model;

    LauncherModel$PackageUpdatedTask(LauncherModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        LauncherModel$Callbacks callbacks = model.getCallbacks();
        model.startLoader();
        model.mHandler.post(new LauncherPostRunnable(2, this, callbacks));
    }
}
