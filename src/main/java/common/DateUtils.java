package common;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

/**
 * The theme store's storage folder and its small dialog and logging helpers.
 */
public final class DateUtils {
    /** The store's folder on external storage, ending in "/.ThemePlay/"; set by initStoragePath. */
    public static String themeDir;

    public static AlertDialog createDialog(Context context, int messageId) {
        return new AlertDialog.Builder(context)
                .setMessage(messageId)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    public static void logError(Context context, String tag, String message) {
        Log.e(tag, message);
    }
}
