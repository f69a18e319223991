/*
 * Saves and loads a free-style widget's app list in a multi-process shared preferences file, with
 * one string per widget id. saveApps encodes each app as its position, '#' and its flattened
 * component, and joins the entries with ';'. loadApps splits that string back into a list and
 * drops any entry it cannot parse.
 */
package storage;

import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;

import com.model.creative.widget.freestyle.util.FreeStyleAppInfo;

import java.util.ArrayList;

/**
 * Stores a free-style widget's apps under its id, one "position#package/class" entry each, joined
 * by ";".
 */
public final class DateUtils {
    public static void saveApps(Context context, int appWidgetId, ArrayList<FreeStyleAppInfo> apps) {
        StringBuilder sb = new StringBuilder();
        for (FreeStyleAppInfo info : apps) {
            // The separator goes only between entries, so apps at positions 0 and 3 give
            // "0#a/.A;3#b/.B".
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(info.position).append('#').append(info.app_component.flattenToString());
        }
        // commit writes synchronously, so a loadApps that follows in this process sees the new
        // value.
        context.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit()
                .putString(appWidgetId + "free_style_apps", sb.toString()).commit();
    }

    public static ArrayList loadApps(Context context, int appWidgetId) {
        ArrayList<FreeStyleAppInfo> apps = new ArrayList<>();
        String value = context.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS)
                .getString(appWidgetId + "free_style_apps", "");
        // When nothing is saved the result is an empty list, never null.
        if (TextUtils.isEmpty(value)) {
            return apps;
        }
        for (String entry : value.split(";")) {
            // The limit of 2 keeps any later '#' inside the component part.
            String[] parts = entry.split("#", 2);
            // An entry with no '#', or with a component that cannot be parsed, is skipped; a
            // non-numeric position is skipped by the catch below.
            ComponentName component = parts.length == 2 ? ComponentName.unflattenFromString(parts[1]) : null;
            if (component != null) {
                try {
                    apps.add(new FreeStyleAppInfo(component, Integer.parseInt(parts[0])));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return apps;
    }
}
