/*
 * Shared helpers around the live wallpaper. They read the chosen wallpaper's name from default
 * preferences and compare names against it, open an app's system details page, report an analytics
 * event, and write text to a private app file. primeUser is a static prime flag kept here.
 */
package wallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class IntentHelper {
    /** Whether the user bought prime, as last read from the store's stored purchase flag. */
    public static boolean primeUser;

    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getWallpaperName(Context context) {
        // Returns null when no live wallpaper name has been stored yet.
        return getPrefs(context).getString("pref_live_wallpaper_name", null);
    }

    public static ArrayList getWallpaperPaths(Context context) {
        return app.dialog.LocalWallpapers.load();
    }

    public static void openPackage(Context context, String packageName) {
        // Opens the system app info page for the package; a start failure is printed, not thrown.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reportEvent(Context context, String event) {
        MobclickAgent.onEvent(context, event);
    }

    public static boolean isCurrent(Context context, String name) {
        // TextUtils.equals treats two nulls as equal, so a null name matches when no name is
        // stored.
        return TextUtils.equals(getWallpaperName(context), name);
    }

    public static void writeText(Context context, String text, String fileName) {
        // MODE_PRIVATE replaces any existing file of that name instead of appending to it.
        try (OutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            // The charset is fixed to UTF-8, so the bytes do not depend on the platform's default
            // charset.
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
