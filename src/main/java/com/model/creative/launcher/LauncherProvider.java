/*
 * Stores the home screen's favorites in one SQLite table. When the database is first created,
 * onCreate builds the table and inserts one row for each favorite tag in the default_workspace
 * XML. Each row takes that tag's uri, container, screen and x/y cell. loadFavorites reads the rows
 * back in _id order. getFavoritedApps turns each stored intent string into an AppInfo for the
 * activity it resolves to, and drops rows whose intent does not parse or resolve.
 */
package com.model.creative.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.model.creative.launcher.compat.LauncherActivityInfoCompat;
import com.model.creative.launcher.compat.LauncherAppsCompat;
import com.model.creative.launcher.compat.UserHandleCompat;

import org.xmlpull.v1.XmlPullParser;
import com.model.creative.launcher.compat.LauncherActivityInfoCompat;
import com.model.creative.launcher.compat.LauncherAppsCompat;
import com.model.creative.launcher.compat.UserHandleCompat;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;

/** The favorites database: each row one item of the home screen, filled from the default layout on first run. */
public class LauncherProvider extends SQLiteOpenHelper {
    /**
     * The CREATE TABLE statement below spells this name literally, so a rename must change both
     * places.
     */
    static final String TABLE_FAVORITES = "favorites";
    private final Context mContext;

    public LauncherProvider(Context context) {
        // Version 1 of launcher.db. onUpgrade is empty, so raising this number leaves an existing
        // table and its rows unchanged.
        super(context, "launcher.db", null, 1);
        mContext = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only intent, container, screen, cellX and cellY are set on insert. Every default
        // favorite therefore spans 1x1, has itemType 0 and appWidgetId -1, and keeps a null title
        // and icon.
        db.execSQL("CREATE TABLE favorites (_id INTEGER PRIMARY KEY, title TEXT, intent TEXT, container INTEGER,"
                + " screen INTEGER, cellX INTEGER, cellY INTEGER, spanX INTEGER DEFAULT 1, spanY INTEGER DEFAULT 1,"
                + " itemType INTEGER DEFAULT 0, appWidgetId INTEGER DEFAULT -1, icon BLOB)");
        // SQLiteOpenHelper runs onCreate in a transaction, so the table and its default rows are
        // committed together. The try-with-resources closes the parser.
        try (XmlResourceParser parser = mContext.getResources().getXml(R.xml.default_workspace)) {
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                // End tags, text and elements with any other name are skipped, so only favorite
                // start tags produce rows.
                if (type != XmlPullParser.START_TAG || !"favorite".equals(parser.getName())) {
                    continue;
                }
                ContentValues values = new ContentValues();
                // The uri is stored as raw text and is only parsed when rows are read back.
                values.put("intent", parser.getAttributeValue(null, "uri"));
                // Any other container value, including a missing one, places the favorite on the
                // desktop.
                values.put("container", "hotseat".equals(parser.getAttributeValue(null, "container"))
                        ? ItemInfo.CONTAINER_HOTSEAT : ItemInfo.CONTAINER_DESKTOP);
                // Missing screen, x or y attributes default to 0, so such a favorite lands on page
                // 0 at cell (0,0).
                values.put("screen", parser.getAttributeIntValue(null, "screen", 0));
                values.put("cellX", parser.getAttributeIntValue(null, "x", 0));
                values.put("cellY", parser.getAttributeIntValue(null, "y", 0));
                db.insert(TABLE_FAVORITES, null, values);
            }
        } catch (XmlPullParserException | IOException e) {
            // Leaving onCreate with an exception rolls the transaction back, so the database stays
            // uncreated and creation is tried again on the next open.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    Cursor loadFavorites() {
        // Returns all columns, ordered by _id, which follows the order the default layout was
        // inserted in.
        return getReadableDatabase().query(TABLE_FAVORITES, null, null, null, null, null, "_id");
    }

    static Intent parseIntent(String uri) {
        try {
            return Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            // Returns null instead of throwing on a malformed uri, so callers must check the
            // result.
            return null;
        }
    }

    public static ArrayList<AppInfo> getFavoritedApps(Context context, IconCache iconCache) {
        ArrayList<AppInfo> apps = new ArrayList<>();
        // Uses the provider held by the shared LauncherAppState. The cursor is closed when the
        // loop ends.
        try (Cursor c = LauncherAppState.getInstance(context).getProvider().loadFavorites()) {
            while (c.moveToNext()) {
                Intent intent = parseIntent(c.getString(c.getColumnIndexOrThrow("intent")));
                // A row whose intent fails to parse or resolve for the current user is skipped, so
                // the list can be shorter than the table.
                LauncherActivityInfoCompat activity = intent == null ? null : LauncherAppsCompat.getInstance(context)
                        .resolveActivity(intent, UserHandleCompat.myUserHandle());
                if (activity != null) {
                    apps.add(new AppInfo(activity, iconCache));
                }
            }
        }
        return apps;
    }
}
