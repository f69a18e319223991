package wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Window;

public class ActivityStarter {
    public static boolean statusBarFlag;

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Prepares the window of a screen before its content is set. */
    public static void setupWindow(Window window) {
        // gap
    }
}
