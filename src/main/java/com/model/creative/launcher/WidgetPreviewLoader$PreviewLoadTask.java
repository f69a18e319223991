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
    final WidgetPreviewLoader this$0;
    final String mKey;
    long[] mVersions;
    Bitmap mBitmapToRecycle;
    private boolean mSaveToDb;
    AppWidgetProviderInfo mInfo;
    ImageView mView;

    WidgetPreviewLoader$PreviewLoadTask(WidgetPreviewLoader this$0, String key) {
        this.this$0 = this$0;
        mKey = key;
    }

    static boolean shouldWriteToDb(WidgetPreviewLoader$PreviewLoadTask task) {
        return task.mSaveToDb;
    }

    /** The stored preview when its package is unchanged, else the widget's preview image drawn anew. */
    @Override
    protected Bitmap doInBackground(Void... params) {
        try {
            PackageInfo pi = this$0.mContext.getPackageManager().getPackageInfo(mInfo.provider.getPackageName(), 0);
            mVersions = new long[] {pi.getLongVersionCode(), pi.lastUpdateTime};
        } catch (PackageManager.NameNotFoundException e) {
            mVersions = new long[] {0, 0};
        }
        Bitmap preview = this$0.readFromDb(mKey, mVersions);
        if (preview != null) {
            return preview;
        }
        synchronized (this$0.mUnusedBitmaps) {
            for (Bitmap unused : this$0.mUnusedBitmaps) {
                if (unused.isMutable()) {
                    preview = unused;
                    this$0.mUnusedBitmaps.remove(unused);
                    break;
                }
            }
        }
        int size = this$0.mPreviewSize;
        if (preview == null) {
            preview = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        preview.eraseColor(Color.TRANSPARENT);
        Drawable image = mInfo.loadPreviewImage(this$0.mContext, 0);
        if (image == null) {
            image = this$0.mContext.getPackageManager().getDefaultActivityIcon();
        }
        image.setBounds(0, 0, size, size);
        image.draw(new Canvas(preview));
        mSaveToDb = true;
        return preview;
    }

    @Override
    protected void onPostExecute(Bitmap preview) {
        mView.setImageBitmap(preview);
        this$0.mWorkerHandler.post(new LauncherUnbindAndBitmapTask(2, this, preview));
    }

    @Override
    protected void onCancelled(Bitmap preview) {
        if (preview != null) {
            this$0.mWorkerHandler.post(new LauncherPostRunnable(3, this, preview));
        }
    }
}
