/*
 * Lets window content draw under a transparent status bar while the layout insets stay stable.
 */
package ui;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

public final class WindowHelper {
    public static void setTransparentStatusBar(Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
