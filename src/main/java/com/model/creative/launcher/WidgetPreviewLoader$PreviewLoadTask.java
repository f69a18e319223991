package com.model.creative.launcher;

import android.graphics.Bitmap;
import android.os.AsyncTask;

final class WidgetPreviewLoader$PreviewLoadTask extends AsyncTask<Void, Void, Bitmap> {
    final WidgetPreviewLoader this$0;
    final String mKey;
    long[] mVersions;
    Bitmap mBitmapToRecycle;
    private boolean mSaveToDb;

    WidgetPreviewLoader$PreviewLoadTask(WidgetPreviewLoader this$0, String key) {
        this.this$0 = this$0;
        mKey = key;
    }

    static boolean shouldWriteToDb(WidgetPreviewLoader$PreviewLoadTask task) {
        return task.mSaveToDb;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        return null; // gap
    }
}
