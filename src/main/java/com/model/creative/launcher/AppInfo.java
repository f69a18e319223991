package com.model.creative.launcher;

import android.content.ComponentName;
import android.graphics.Bitmap;

public class AppInfo {
    public ComponentName componentName;
    public Bitmap iconBitmap;
    public CharSequence title;
}
