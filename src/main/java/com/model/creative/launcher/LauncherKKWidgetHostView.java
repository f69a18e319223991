package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Hosts one of the launcher's own widgets on the workspace.
 */
public class LauncherKKWidgetHostView extends FrameLayout {
    public LauncherKKWidgetHostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Called when the wallpaper changes, so the widget can follow its colors. */
    public void onWallpaperChange() {
    }
}
