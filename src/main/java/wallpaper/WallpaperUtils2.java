package wallpaper;

import android.app.Activity;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.liveeffectlib.wallpaper.WallpaperItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class WallpaperUtils2 {
    /** Readies a store screen's window before it is created. */
    public static void prepare(Activity activity) {
        // the store draws its own toolbar
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Reads a raw resource as UTF-8 text; null when it cannot be read. */
    public static String readRawResource(Context context, int resId) {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /** The items of the named live wallpaper of the given type. */
    public static ArrayList loadItems(Context context, int type, String name) {
        return new ArrayList(); // gap
    }

    /** Sends the params to url and returns the reply. */
    public static String request(Bundle params, String url) throws IOException {
        return null; // gap
    }

    /** Whether the home wallpaper is light enough to want dark text over it. */
    public static boolean isLightWallpaper(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }
        WallpaperColors colors = WallpaperManager.getInstance(context).getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
        return colors != null && (colors.getColorHints() & WallpaperColors.HINT_SUPPORTS_DARK_TEXT) != 0;
    }

    /** The files of a downloaded wallpaper, read as its items. */
    public static ArrayList loadFiles(Context context, int source, String name) {
        return loadItems(context, source, name);
    }

    /** Whether the files are plain images rather than layered items. */
    public static boolean isImageList(ArrayList files) {
        return false; // gap
    }

    /** Where the named wallpaper's files are kept. */
    public static String getPath(Context context, String name) {
        return new File(context.getFilesDir(), name).getPath(); // gap
    }

    /** Stores the wallpaper item. */
    public static void save(Context context, WallpaperItem item) {
        // gap
    }

    /** Sets the wallpaper item as the live wallpaper. */
    public static void apply(Context context, WallpaperItem item) {
        // gap
    }
}
