package com.model.creative.launcher.util;

import android.os.Environment;

public final class FileUtil {
    /** The root of shared external storage, where the launcher keeps its marker files. */
    public static String getBasePath() {
        return Environment.getExternalStorageDirectory().getPath();
    }
}
