/*
 * Loads the installed apps and the saved favorites into memory, binds them to the registered
 * callbacks, and keeps the favorites table in step. startLoader reads apps, then favorites through
 * loadWorkspace and loadShortcut, and posts the bind to the main thread through mHandler. Each
 * package event from the platform posts a task that runs the whole load again; a removed package
 * first has its matching shortcut rows deleted. initialize must run before loading, or startLoader
 * does nothing.
 */
package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;

import com.model.creative.launcher.compat.LauncherActivityInfoCompat;
import com.model.creative.launcher.compat.LauncherAppsCompat;
import com.model.creative.launcher.util.LongArrayMap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Set;

public class LauncherModel extends LauncherApps.Callback {
    public final AllAppsList mBgAllAppsList = new AllAppsList();
    /**
     * Held weakly, so the model does not keep the callbacks alive; once they are gone,
     * getCallbacks gives null and loads stop.
     */
    private WeakReference<LauncherModel$Callbacks> mCallbacks;
    final LauncherAppState mApp;
    /**
     * Runs posted tasks on the main thread in the order posted, so an unbind posted earlier runs
     * before a later bind.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Items outside folders, plus widgets whatever their container; loadWorkspace replaces this
     * list rather than clearing it.
     */
    ArrayList<ItemInfo> mBgWorkspaceItems = new ArrayList<>();
    /**
     * Folders keyed by row id, each holding its loaded shortcuts.
     */
    LongArrayMap<FolderInfo> mBgFolders = new LongArrayMap<>();

    LauncherModel(LauncherAppState app) {
        mApp = app;
        // Registers for package events, which reach the on-package methods below.
        LauncherAppsCompat.getInstance(app.context).addOnAppsChangedCallback(this);
    }

    static WeakReference<LauncherModel$Callbacks> getCallbacksReference(LauncherModel model) {
        return model.mCallbacks;
    }

    public void initialize(LauncherModel$Callbacks callbacks) {
        mCallbacks = new WeakReference<>(callbacks);
    }

    LauncherModel$Callbacks getCallbacks() {
        return mCallbacks != null ? mCallbacks.get() : null;
    }

    /** Loads the installed apps and the favorites, and binds them in place of the items bound before. */
    public void startLoader() {
        final LauncherModel$Callbacks callbacks = getCallbacks();
        // Without callbacks nothing is loaded or bound.
        if (callbacks == null) {
            return;
        }
        // The old lists go to the unbind task before loadWorkspace swaps in new ones, so the task
        // keeps the previous items.
        if (!mBgWorkspaceItems.isEmpty() || mBgFolders.size() > 0) {
            ArrayList<ItemInfo> folders = new ArrayList<>();
            for (int i = 0; i < mBgFolders.size(); i++) {
                folders.add(mBgFolders.valueAt(i));
            }
            mHandler.post(new LauncherUnbindAndBitmapTask(mBgWorkspaceItems, folders));
        }
        mBgAllAppsList.load(mApp);
        loadWorkspace();
        // Captured after loadWorkspace, so the bind gets the newly loaded lists.
        final ArrayList<ItemInfo> items = mBgWorkspaceItems;
        final LongArrayMap<FolderInfo> folders = mBgFolders;
        // A snapshot taken now, so the bind sees the apps of this load.
        final ArrayList<AppInfo> apps = new ArrayList<>(mBgAllAppsList.data);
        mHandler.post(() -> {
            callbacks.bindWorkspace(items, folders);
            callbacks.bindAllApplications(apps);
        });
    }

    void loadWorkspace() {
        mBgWorkspaceItems = new ArrayList<>();
        mBgFolders = new LongArrayMap<>();
        // Shortcuts inside folders wait here until every row is read, since a folder's row may
        // come after its contents.
        ArrayList<ShortcutInfo> folderItems = new ArrayList<>();
        try (Cursor c = mApp.getProvider().loadFavorites()) {
            while (c.moveToNext()) {
                int itemType = c.getInt(c.getColumnIndexOrThrow("itemType"));
                ItemInfo item;
                if (itemType == ItemInfo.ITEM_TYPE_FOLDER) {
                    FolderInfo folder = new FolderInfo();
                    folder.title = c.getString(c.getColumnIndexOrThrow("title"));
                    item = folder;
                } else if (itemType == ItemInfo.ITEM_TYPE_APPWIDGET || itemType == ItemInfo.ITEM_TYPE_CUSTOM_APPWIDGET) {
                    LauncherAppWidgetInfo widget = new LauncherAppWidgetInfo();
                    widget.appWidgetId = c.getInt(c.getColumnIndexOrThrow("appWidgetId"));
                    widget.itemType = itemType;
                    // A widget's kind is kept in the title column as a number, as
                    // addItemToDatabase writes it.
                    widget.kind = c.getInt(c.getColumnIndexOrThrow("title"));
                    item = widget;
                } else {
                    item = loadShortcut(c.getString(c.getColumnIndexOrThrow("intent")));
                    // Rows whose intent no installed app answers are skipped but stay in the
                    // table.
                    if (item == null) {
                        continue;
                    }
                    byte[] icon = c.getBlob(c.getColumnIndexOrThrow("icon"));
                    if (icon != null) {
                        ((ShortcutInfo) item).mIcon = BitmapFactory.decodeByteArray(icon, 0, icon.length);
                    }
                }
                item.id = c.getLong(c.getColumnIndexOrThrow("_id"));
                item.container = c.getLong(c.getColumnIndexOrThrow("container"));
                item.screenId = c.getLong(c.getColumnIndexOrThrow("screen"));
                item.cellX = c.getInt(c.getColumnIndexOrThrow("cellX"));
                item.cellY = c.getInt(c.getColumnIndexOrThrow("cellY"));
                item.spanX = c.getInt(c.getColumnIndexOrThrow("spanX"));
                item.spanY = c.getInt(c.getColumnIndexOrThrow("spanY"));
                if (item instanceof FolderInfo) {
                    mBgFolders.put(item.id, (FolderInfo) item);
                } else if (item.container >= 0 && item instanceof ShortcutInfo) {
                    folderItems.add((ShortcutInfo) item);
                } else {
                    mBgWorkspaceItems.add(item);
                }
            }
        }
        for (ShortcutInfo item : folderItems) {
            // A shortcut whose folder row is missing is dropped, e.g. container 7 with no folder
            // of id 7.
            FolderInfo folder = mBgFolders.get(item.container);
            if (folder != null) {
                folder.contents.add(item);
            }
        }
    }

    /** The shortcut of a stored intent, or null when no installed app answers it. */
    ShortcutInfo loadShortcut(String uri) {
        Intent intent = LauncherProvider.parseIntent(uri);
        ShortcutInfo info = new ShortcutInfo();
        // Resolved for info.user; a null intent or one that resolves to nothing gives null.
        LauncherActivityInfoCompat activity = intent == null ? null
                : LauncherAppsCompat.getInstance(mApp.context).resolveActivity(intent, info.user);
        if (activity == null) {
            return null;
        }
        // an intent that only one app answers starts that app
        if (intent.getComponent() == null && mApp.context.getPackageManager().queryIntentActivities(intent, 0).size() == 1) {
            // This also lets filterItemInfos see the shortcut, since it skips shortcuts with no
            // component.
            intent.setComponent(activity.getComponentName());
        }
        info.intent = intent;
        // Fills the title and icon from the cache for the resolved component.
        mApp.getIconCache().getTitleAndIcon(info, activity.getComponentName(), activity, info.user, false);
        return info;
    }

    /**
     * Dropped when no callbacks are registered.
     */
    public void bindBadges(Set packages) {
        LauncherModel$Callbacks callbacks = getCallbacks();
        if (callbacks != null) {
            callbacks.bindBadges(packages);
        }
    }

    /**
     * Writes the position, plus the intent for shortcuts or the title for folders, to the row with
     * the item's id; a widget's kind in title is left as inserted.
     */
    public static void updateItemInDatabase(Context context, ItemInfo item) {
        ContentValues values = new ContentValues();
        if (item instanceof ShortcutInfo) {
            // Stored in the intent-URI form that loadWorkspace reads back from the intent column.
            values.put("intent", ((ShortcutInfo) item).intent.toUri(Intent.URI_INTENT_SCHEME));
        } else if (item instanceof FolderInfo) {
            values.put("title", String.valueOf(((FolderInfo) item).title));
        }
        values.put("container", item.container);
        values.put("screen", item.screenId);
        values.put("cellX", item.cellX);
        values.put("cellY", item.cellY);
        values.put("spanX", item.spanX);
        values.put("spanY", item.spanY);
        LauncherAppState.getInstance(context).getProvider().getWritableDatabase()
                .update(LauncherProvider.TABLE_FAVORITES, values, "_id=?", new String[] {String.valueOf(item.id)});
    }

    ArrayList<ItemInfo> filterItemInfos(LauncherModel$ItemInfoFilter filter) {
        ArrayList<ItemInfo> found = new ArrayList<>();
        // Workspace shortcuts are tested with a null folder.
        for (ItemInfo item : mBgWorkspaceItems) {
            if (item instanceof ShortcutInfo && filterShortcut(filter, null, (ShortcutInfo) item)) {
                found.add(item);
            }
        }
        // Then each folder's contents with that folder as parent; widgets and folders themselves
        // never match.
        for (int i = 0; i < mBgFolders.size(); i++) {
            for (ShortcutInfo item : mBgFolders.valueAt(i).contents) {
                if (filterShortcut(filter, mBgFolders.valueAt(i), item)) {
                    found.add(item);
                }
            }
        }
        return found;
    }

    private static boolean filterShortcut(LauncherModel$ItemInfoFilter filter, FolderInfo parent, ShortcutInfo item) {
        ComponentName cn = item.intent.getComponent();
        // Shortcuts without a component never reach the filter.
        return cn != null && filter.filterItem(parent, item, cn);
    }

    /** Adds the item as a new row, which gives the item its id. */
    public static void addItemToDatabase(Context context, ItemInfo item) {
        ContentValues values = new ContentValues();
        values.put("itemType", item.itemType);
        if (item instanceof LauncherAppWidgetInfo) {
            values.put("appWidgetId", ((LauncherAppWidgetInfo) item).appWidgetId);
        }
        // Custom widgets keep their kind in the title column, read back as an int by
        // loadWorkspace.
        if (item.itemType == ItemInfo.ITEM_TYPE_CUSTOM_APPWIDGET) {
            values.put("title", ((LauncherAppWidgetInfo) item).kind);
        }
        // SQLiteDatabase.insert gives the new row id, or -1 on error, in which case the update
        // below matches no row.
        item.id = LauncherAppState.getInstance(context).getProvider().getWritableDatabase()
                .insert(LauncherProvider.TABLE_FAVORITES, null, values);
        // Fills in the position and other columns of the row just inserted.
        updateItemInDatabase(context, item);
    }

    void enqueuePackageUpdated() {
        // Each event posts its own full reload, so several quick events reload several times.
        mHandler.post(new LauncherModel$PackageUpdatedTask(this));
    }

    @Override
    public void onPackageRemoved(String packageName, UserHandle user) {
        // Deletes the rows of matching shortcuts, top-level and in folders; memory changes only
        // with the reload that follows.
        for (ItemInfo item : filterItemInfos(new SharedCallback(packageName, 2))) {
            mApp.getProvider().getWritableDatabase().delete(LauncherProvider.TABLE_FAVORITES, "_id=?",
                    new String[] {String.valueOf(item.id)});
        }
        enqueuePackageUpdated();
    }

    /**
     * Any other change, for any package or user, triggers the same full reload.
     */
    @Override
    public void onPackageAdded(String packageName, UserHandle user) {
        enqueuePackageUpdated();
    }

    @Override
    public void onPackageChanged(String packageName, UserHandle user) {
        enqueuePackageUpdated();
    }

    @Override
    public void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
        enqueuePackageUpdated();
    }

    @Override
    public void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
        enqueuePackageUpdated();
    }
}
