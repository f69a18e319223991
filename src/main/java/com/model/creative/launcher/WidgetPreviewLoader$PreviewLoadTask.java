/*
 * Produces one widget preview for WidgetPreviewLoader on its worker looper. It first reads the
 * stored preview that matches the provider package's version code and last update time. On a miss
 * it draws the provider's preview image into a pooled or new bitmap and flags the result for
 * storing. The UI thread shows the result, then hands it back to the worker.
 */
package com.model.creative.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

final class WidgetPreviewLoader$PreviewLoadTask extends AsyncTask<Void, Void, Bitmap> {
    final WidgetPreviewLoader loader;
    final String mKey;
    /**
     * Holds version code and last update time, the pair the database row must match.
     */
    long[] mVersions;
    Bitmap mBitmapToRecycle;
    private boolean mSaveToDb;
    AppWidgetProviderInfo mInfo;
    ImageView mView;

    WidgetPreviewLoader$PreviewLoadTask(WidgetPreviewLoader loader, String key) {
        this.loader = loader;
        mKey = key;
    }

    /**
     * This exposes mSaveToDb to code outside the task. It is true only after a fresh preview was
     * drawn.
     */
    static boolean shouldWriteToDb(WidgetPreviewLoader$PreviewLoadTask task) {
        return task.mSaveToDb;
    }

    /** The stored preview when its package is unchanged, else the widget's preview image drawn anew. */
    @Override
    protected Bitmap doInBackground(Void... params) {
        try {
            PackageInfo pi = loader.mContext.getPackageManager().getPackageInfo(mInfo.provider.getPackageName(), 0);
            // getLongVersionCode needs API level 28 or later.
            mVersions = new long[] {pi.getLongVersionCode(), pi.lastUpdateTime};
        } catch (PackageManager.NameNotFoundException e) {
            // An uninstalled provider gets versions 0 and 0, which only match a row stored with
            // those values.
            mVersions = new long[] {0, 0};
        }
        Bitmap preview = loader.readFromDb(mKey, mVersions);
        if (preview != null) {
            return preview;
        }
        // The pool is locked on the set itself. The loop stops right after the removal, so
        // iteration never goes on over a changed set.
        synchronized (loader.mUnusedBitmaps) {
            for (Bitmap unused : loader.mUnusedBitmaps) {
                if (unused.isMutable()) {
                    preview = unused;
                    loader.mUnusedBitmaps.remove(unused);
                    break;
                }
            }
        }
        int size = loader.mPreviewSize;
        if (preview == null) {
            // Only when no mutable pooled bitmap exists is a new square bitmap of the preview size
            // made.
            preview = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        // A reused bitmap still holds an old preview, so it is cleared first.
        preview.eraseColor(Color.TRANSPARENT);
        Drawable image = mInfo.loadPreviewImage(loader.mContext, 0);
        if (image == null) {
            // A provider with no preview image shows the default activity icon instead.
            image = loader.mContext.getPackageManager().getDefaultActivityIcon();
        }
        image.setBounds(0, 0, size, size);
        image.draw(new Canvas(preview));
        // Only previews drawn here are flagged. A database hit returns earlier with the flag still
        // false.
        mSaveToDb = true;
        return preview;
    }

    @Override
    protected void onPostExecute(Bitmap preview) {
        // This runs on the UI thread after doInBackground returns.
        mView.setImageBitmap(preview);
        // The preview is passed on in a mode-2 task posted to the worker looper.
        loader.mWorkerHandler.post(new LauncherUnbindAndBitmapTask(2, this, preview));
    }

    @Override
    protected void onCancelled(Bitmap preview) {
        // A cancelled task can still carry a finished bitmap. That bitmap goes to the same mode-3
        // runnable that recycle uses.
        if (preview != null) {
            loader.mWorkerHandler.post(new LauncherPostRunnable(3, this, preview));
        }
    }
}
