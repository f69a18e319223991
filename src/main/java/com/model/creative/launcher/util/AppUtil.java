package com.model.creative.launcher.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.provider.CalendarContract;
import android.provider.MediaStore;

import com.model.creative.launcher.LauncherSetting;
import com.welrovan.theme.store.KKStoreTabHostActivity;

public final class AppUtil {
    /**
     * The calendar app's launch intent, or a view of the calendar provider when no app claims the
     * calendar category.
     */
    public static Intent getCalenderIntent(PackageManager pm) {
        Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR);
        if (pm.resolveActivity(intent, 0) == null) {
            intent = new Intent(Intent.ACTION_VIEW, CalendarContract.CONTENT_URI.buildUpon().appendPath("time").build());
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    // an intent for one of the launcher's own shortcuts, named by name
    public static Intent getIntent(String packageName, String name) {
        String className = "theme".equals(name) ? KKStoreTabHostActivity.class.getName()
                : LauncherSetting.class.getName();
        return new Intent(Intent.ACTION_MAIN).setClassName(packageName, className)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    // the main activity of the first app that handles the category, or null when none does
    private static Intent getCategoryIntent(PackageManager pm, String category) {
        Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, category);
        if (pm.resolveActivity(intent, 0) == null) {
            return null;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent getGalleryIntent(PackageManager pm) {
        return getCategoryIntent(pm, Intent.CATEGORY_APP_GALLERY);
    }

    public static Intent getEmailIntent(PackageManager pm) {
        return getCategoryIntent(pm, Intent.CATEGORY_APP_EMAIL);
    }

    public static Intent getCameraIntent(PackageManager pm) {
        Intent intent = new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA);
        if (pm.resolveActivity(intent, 0) == null) {
            return null;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    // the app store's main screen
    public static Intent getGPIntent() {
        Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_MARKET);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** Whether a purchase or subscription unlocked the prime features; false for no context. */
    public static boolean isFeatureUnlock(Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return KKStoreTabHostActivity.loadPrimeUser(context)
                || preferences.getBoolean("is_purchased", false)
                || preferences.getBoolean("is_subscribed", false);
    }

    public static boolean isPrimeAdRemove(Context context) {
        return isFeatureUnlock(context);
    }
}
