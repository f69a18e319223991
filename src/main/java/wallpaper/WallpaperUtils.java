/*
 * Utilities behind the live wallpaper feature and the store screens. Wallpaper frames are files
 * under files/live_wallpaper/<name>; loadItems lists them in sorted order and isImageList checks
 * them. Items are stored as JSON in their own preferences file, and apply records the chosen item
 * in default preferences, broadcasts the change and opens the system picker only when the host
 * service is not already the live wallpaper. The class also posts forms over HTTP with one shared
 * client and tells whether the system wallpaper suits dark text.
 */
package wallpaper;

import android.app.Activity;
import android.app.WallpaperColors;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.google.gson.Gson;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.weather.widget.WallpaperColorHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import livewallpaper.LiveWallpaperHost;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WallpaperUtils {
    /**
     * A single client serves all requests, so they share its connections and threads.
     */
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient();

    /** Readies a store screen's window before it is created. */
    public static void prepare(Activity activity) {
        // the store draws its own toolbar
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Reads a raw resource as UTF-8 text; null when it cannot be read. */
    public static String readRawResource(Context context, int resId) {
        // try-with-resources closes the stream on every path, and an IOException gives null.
        try (InputStream in = context.getResources().openRawResource(resId)) {
            return readText(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Reads in 4 KB chunks and writes only the count read, since the last read may fill just
        // part of the buffer.
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // The text is decoded once at the end, so multi-byte characters split across chunks stay
        // whole.
        return out.toString("UTF-8");
    }

    public static ArrayList loadItems(Context context, int type, String name) {
        ArrayList<String> items = new ArrayList<>();
        // A null name or a missing folder leaves files null, which gives an empty list; only
        // regular files are kept, not subfolders.
        File[] files = name == null ? null : new File(getPath(context, name)).listFiles(File::isFile);
        if (files != null) {
            // Sorting by path fixes the frame order, so 01.png comes before 02.png and 10.png
            // before 2.png.
            Arrays.sort(files);
            for (File file : files) {
                items.add(file.getPath());
            }
        }
        return items;
    }

    /** Sends the params to url as a form post and returns the reply. */
    public static String request(Bundle params, String url) throws IOException {
        if (url == null) {
            throw new IOException("no url");
        }
        FormBody.Builder form = new FormBody.Builder();
        for (String key : params.keySet()) {
            // Each value becomes text through String.valueOf, so a null value is sent as "null".
            form.add(key, String.valueOf(params.get(key)));
        }
        // execute blocks the calling thread until the reply arrives, and the response is closed
        // whether the method returns or throws.
        try (Response response = HTTP_CLIENT.newCall(new Request.Builder().url(url).post(form.build()).build()).execute()) {
            if (!response.isSuccessful()) {
                // A status outside the 2xx range, such as 404, becomes an IOException with the
                // message "HTTP 404".
                throw new IOException("HTTP " + response.code());
            }
            return response.body().string();
        }
    }

    public static boolean isLightWallpaper(Context context) {
        // Below API 31 the answer is always false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }
        // Read once and kept in the shared holder until a wallpaper change clears it.
        WallpaperColorHolder holder = WallpaperColorHolder.getInstance();
        if (holder.colors == null) {
            // getWallpaperColors may return null, in which case the holder stays null and the
            // colors are asked for again on the next call.
            holder.colors = WallpaperManager.getInstance(context).getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
        }
        WallpaperColors colors = holder.colors;
        // The wallpaper counts as light when its hints include HINT_SUPPORTS_DARK_TEXT.
        return colors != null && (colors.getColorHints() & WallpaperColors.HINT_SUPPORTS_DARK_TEXT) != 0;
    }

    public static ArrayList loadFiles(Context context, int source, String name) {
        return loadItems(context, source, name);
    }

    public static boolean isImageList(ArrayList files) {
        for (Object file : files) {
            // The extension match ignores case, so FRAME.JPG and a.webp pass but a.gif fails the
            // whole list.
            if (!((String) file).matches("(?i).*\\.(png|jpe?g|webp)$")) {
                return false;
            }
        }
        // An empty list is not treated as an image list.
        return !files.isEmpty();
    }

    public static String getPath(Context context, String name) {
        // The frames of a wallpaper named rain, for example, live in files/live_wallpaper/rain.
        return new File(context.getFilesDir(), "live_wallpaper/" + name).getPath();
    }

    public static void save(Context context, WallpaperItem item) {
        // Items are keyed by name, so saving an item whose name is already stored replaces the
        // earlier JSON.
        context.getSharedPreferences("live_wallpaper_items", Context.MODE_PRIVATE).edit().putString(item.name, new Gson().toJson(item)).apply();
    }

    /** Sets the wallpaper item as the live wallpaper; the system is asked to show LiveWallpaperHost when another wallpaper is in use. */
    public static void apply(Context context, WallpaperItem item) {
        // commit finishes writing before the broadcast, so receivers that read preferences see the
        // new name and type.
        IntentHelper.getPrefs(context).edit().putString("pref_live_wallpaper_name", item.name)
                .putInt("pref_live_wallpaper_type", item.source).commit();
        context.sendBroadcast(new Intent("action_changed_live_wallpaper_items").setPackage(context.getPackageName()));
        ComponentName host = new ComponentName(context, LiveWallpaperHost.class);
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        // The picker opens only when there is no live wallpaper or a different one is active; when
        // the host is already active, only the preferences and the broadcast change.
        if (info == null || !host.equals(info.getComponent())) {
            // NEW_TASK is added because the context may not be an activity.
            context.startActivity(new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, host).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
