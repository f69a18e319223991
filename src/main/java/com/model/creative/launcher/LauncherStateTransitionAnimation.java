package com.model.creative.launcher;

import com.model.creative.launcher.widget.WidgetsContainerView;

public class LauncherStateTransitionAnimation {
    public final Launcher mLauncher;

    public LauncherStateTransitionAnimation(Launcher launcher) {
        mLauncher = launcher;
    }

    /** Fades the widget list in; at the end an empty list says so in a dialog. */
    public void startAnimationToWidgets(WidgetsContainerView widgets) {
        widgets.setAlpha(0f);
        widgets.animate().alpha(1f).setDuration(Launcher.ALL_APPS_DURATION).withEndAction(new LauncherRunnable(5, this, widgets));
    }
}
