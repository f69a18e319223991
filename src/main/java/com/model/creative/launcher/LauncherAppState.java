/*
 * Keeps one shared launcher state per application context, holding the model and the lazily
 * created icon cache and provider.
 */
package com.model.creative.launcher;

import android.content.Context;

public class LauncherAppState {
    public static final Holder INSTANCE = new Holder();

    public final Context context;
    public final LauncherModel model;
    private IconCache iconCache;
    private LauncherProvider provider;

    public LauncherAppState(Context context) {
        // Only the application context is kept, never the passed one.
        this.context = context.getApplicationContext();
        this.model = new LauncherModel(this);
    }

    public static LauncherAppState getInstance(Context context) {
        // Compared by identity; a different application context replaces the stored state with a
        // new one.
        if (INSTANCE.instance == null || INSTANCE.instance.context != context.getApplicationContext()) {
            INSTANCE.instance = new LauncherAppState(context);
        }
        return INSTANCE.instance;
    }

    public LauncherModel getModel() {
        return model;
    }

    /**
     * Synchronized on the state, so concurrent first calls build one cache.
     */
    public synchronized IconCache getIconCache() {
        if (iconCache == null) {
            iconCache = new IconCache(context);
        }
        return iconCache;
    }

    public synchronized LauncherProvider getProvider() {
        if (provider == null) {
            provider = new LauncherProvider(context);
        }
        return provider;
    }

    public static final class Holder {
        public LauncherAppState instance;

        public LauncherAppState getNoCreate() {
            // Null until getInstance first runs.
            return instance;
        }
    }
}
