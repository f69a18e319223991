/*
 * Loads widget previews off the main thread and caches them in a SQLite table. A single
 * HandlerThread runs every task's doInBackground and every posted follow-up, one after another, so
 * database reads, writes and pool changes run in order. loadPreview ties a task to an ImageView
 * through the view's tag, and recycle uses that tag to cancel it. A stored preview is used only
 * while the provider package's version code and last update time still match the stored row.
 */
package com.model.creative.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/** Loads the widget list's previews in the background, kept in a cache database by package version. */
public class WidgetPreviewLoader {
    /**
     * The weak-keyed set lets a pooled bitmap drop out once nothing else holds it. Tasks lock on
     * the set while taking from it.
     */
    final Set<Bitmap> mUnusedBitmaps = Collections.newSetFromMap(new WeakHashMap<Bitmap, Boolean>());
    final Context mContext;
    /**
     * This is the edge in pixels of the square preview bitmaps.
     */
    public final int mPreviewSize;
    final Handler mWorkerHandler;
    private final SQLiteOpenHelper mDb;

    public WidgetPreviewLoader(Context context) {
        mContext = context;
        mPreviewSize = context.getResources().getDimensionPixelSize(R.dimen.widget_preview_size_i8);
        // One worker thread runs task bodies and posted runnables in the order they were posted.
        HandlerThread worker = new HandlerThread("widget-preview-loader");
        worker.start();
        mWorkerHandler = new Handler(worker.getLooper());
        // The schema is at version 1, and onUpgrade does nothing.
        mDb = new SQLiteOpenHelper(context, "widgetpreviews.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // key is the primary key, so each provider has at most one stored row.
                db.execSQL("CREATE TABLE previews (key TEXT PRIMARY KEY, version INTEGER, lastUpdated INTEGER,"
                        + " preview BLOB)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** Starts loading the widget's preview into the view; the view's tag holds the task. */
    public void loadPreview(AppWidgetProviderInfo info, ImageView view) {
        WidgetPreviewLoader$PreviewLoadTask task = new WidgetPreviewLoader$PreviewLoadTask(this,
                info.provider.flattenToString());
        task.mInfo = info;
        task.mView = view;
        // The tag is how recycle finds this task later. recycle expects a view that went through
        // loadPreview.
        view.setTag(task);
        // Using the handler's post as the executor runs doInBackground on the worker looper
        // instead of AsyncTask's pool.
        task.executeOnExecutor(mWorkerHandler::post);
    }

    /** Stops the view's load; a preview already shown goes back to the unused pool. */
    public void recycle(ImageView view) {
        WidgetPreviewLoader$PreviewLoadTask task = (WidgetPreviewLoader$PreviewLoadTask) view.getTag();
        // cancel(false) does not interrupt. A running doInBackground finishes, and its result goes
        // to onCancelled instead of onPostExecute.
        task.cancel(false);
        if (task.mBitmapToRecycle != null) {
            mWorkerHandler.post(new LauncherPostRunnable(3, task, task.mBitmapToRecycle));
        }
    }

    void writeToDb(String key, long[] versions, Bitmap preview) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect.
        preview.compress(Bitmap.CompressFormat.PNG, 100, out);
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("version", versions[0]);
        values.put("lastUpdated", versions[1]);
        values.put("preview", out.toByteArray());
        // CONFLICT_REPLACE overwrites the provider's old row, so a newer package version replaces
        // the old preview.
        mDb.getWritableDatabase().insertWithOnConflict("previews", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** The stored preview of the key at these versions, or null when none is stored. */
    Bitmap readFromDb(String key, long[] versions) {
        // try-with-resources closes the cursor on every path, including the early null return.
        try (Cursor c = mDb.getReadableDatabase().rawQuery(
                "SELECT preview FROM previews WHERE key = ? AND version = ? AND lastUpdated = ?",
                new String[] {key, String.valueOf(versions[0]), String.valueOf(versions[1])})) {
            if (!c.moveToFirst()) {
                return null;
            }
            byte[] data = c.getBlob(0);
            // BitmapFactory returns null for bytes it cannot decode, and that null counts as a
            // miss.
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        }
    }
}
