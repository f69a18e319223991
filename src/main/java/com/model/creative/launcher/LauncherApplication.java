package com.model.creative.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import adapter.PrimeRateHost;

public class LauncherApplication extends Application implements PrimeRateHost {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    /** Asks for a rating before a store item opens; true when the dialog was shown. */
    @Override
    public boolean showPrimeRateDialog(Activity activity) {
        return false; // gap
    }
}
