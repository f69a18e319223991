/*
 * Tells whether a given thread is the main looper's thread.
 */
package com.model.creative.launcher.locker;

import android.os.Looper;

public final class ThreadUtils {
    public static boolean checkThread(Thread thread) {
        return thread == Looper.getMainLooper().getThread();
    }
}
