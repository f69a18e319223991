/*
 * Records itself in a static field on create, so code without a context can reach it; getContext
 * returns null before that. The rate prompt is left to PrimeHelper.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.Context;

import adapter.PrimeRateHost;
import app.prime.PrimeHelper;
import storeui.ThemeApplication;

public class LauncherApplication extends ThemeApplication implements PrimeRateHost {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    @Override
    public boolean showPrimeRateDialog(Activity activity) {
        return PrimeHelper.maybeShowRatePrompt(activity);
    }
}
