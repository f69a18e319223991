package com.model.creative.launcher;

public class LauncherStateTransitionAnimation {
    public final Launcher mLauncher;

    public LauncherStateTransitionAnimation(Launcher launcher) {
        mLauncher = launcher;
    }
}
