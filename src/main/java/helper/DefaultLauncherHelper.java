package helper;

import android.content.Context;

public final class DefaultLauncherHelper {
    /** Lets go of what the default-launcher prompt holds of a closing screen. */
    public static void release(Context context) {
        // The prompt keeps no reference to a screen, so a closing one leaves nothing behind.
    }
}
