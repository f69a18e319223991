package com.model.creative.launcher;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class WidgetPreviewLoader {
    final Set<Bitmap> mUnusedBitmaps = Collections.newSetFromMap(new WeakHashMap<Bitmap, Boolean>());

    void writeToDb(String key, long[] versions, Bitmap preview) {
        // gap
    }
}
