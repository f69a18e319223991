/*
 * Hosts the theme store as a TabActivity with four tabs, each backed by its own activity, and lets
 * a radio group under a toolbar drive which tab is shown. Static helpers set up shared storage
 * paths, read and write the prime flag in the "store_pref_file" preferences, broadcast the prime
 * unlock action, and start this activity with the extras that onCreate reads back. onCreate
 * registers two receivers that onDestroy unregisters, builds the tabs and picks the starting tab
 * from the launch extras or the saved last tab. onDestroy also clears shared caches and uses
 * reflection to clear references held by the LocalActivityManager records, while onPause and
 * onResume pause and resume image loading and analytics.
 */
package com.welrovan.theme.store;

import common.DateUtils;

import utils.DisplayUtils;
import utils.WallpaperCache;
import app.prime.PrimeHelper;

import android.app.Application;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import receiver.PrimeUnlockReceiver;

import wallpaper.IntentHelper;
import wallpaper.WallpaperUtils;

import storeui.ThemeApplication;
import storeui.TabCheckListener;

import tasks.AsyncTaskRunner;

import prefs.PreferenceHelper;

import defaults.DefaultLauncherHelper;

public class KKStoreTabHostActivity extends TabActivity {
    /**
     * Root of the shared storage layout, null until initStoragePath finds a directory; onCreate
     * treats an empty value as storage being unavailable.
     */
    public static String storagePath;
    public RadioGroup radioGroup;
    public TabHost tabHost;
    public Toolbar toolbar;
    public PrimeUnlockReceiver unlockReceiver;
    public BroadcastReceiver storeReceiver;
    /**
     * Tab tag taken from the launch extras or the saved preference; onCreate maps it to one of the
     * radio buttons.
     */
    public String selectedTab;

    /**
     * Prefers the app-specific external files directory and falls back to the shared external
     * storage root, writing the derived theme and wallpaper directories into DateUtils and
     * WallpaperCache. When both are null nothing changes, so storagePath keeps its old value, and
     * onCreate reports an empty one with a dialog.
     */
    public static void initStoragePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir != null) {
            storagePath = dir.getPath();
            DateUtils.themeDir = storagePath + "/.ThemePlay/";
            WallpaperCache.wallpaperPath = DateUtils.themeDir + "wallpaper/";
            // The early return keeps the fallback below from overwriting the paths just set.
            return;
        }
        dir = Environment.getExternalStorageDirectory();
        if (dir == null) {
            return;
        }
        storagePath = dir.getPath();
        DateUtils.themeDir = storagePath + "/.ThemePlay/";
        WallpaperCache.wallpaperPath = DateUtils.themeDir + "/wallpaper/";
    }


    /**
     * Copies the stored flag into IntentHelper.primeUser so other code can read it without opening
     * preferences, and returns it; a missing key gives false.
     */
    public static boolean loadPrimeUser(Context context) {
        SharedPreferences sp = context.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE);
        IntentHelper.primeUser = sp.getBoolean("prime_user", false);
        return IntentHelper.primeUser;
    }


    /**
     * The action is built from the package name in the same way as the filter onCreate registers,
     * and setPackage keeps the broadcast inside this app, which matches that receiver being
     * registered as not exported.
     */
    public static void sendPrimeUnlockBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(context.getPackageName() + ".PRIME_THEME_UNLOCK_ACTION");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /**
     * Each extra written here is read back in onCreate. EXTRA_TAB_LAST is always false on this
     * path, so the requested tab string wins over the saved last tab; childTag is added only when
     * positive, and onCreate reads a missing one as 0.
     */
    public static void launchTab(String openTabStr, Context context, boolean openPrimeDialog, int childTag) {
        Intent intent = new Intent(context, KKStoreTabHostActivity.class);
        intent.putExtra("show_dialog_key", openPrimeDialog);
        if (openTabStr != null) {
            intent.putExtra("EXTRA_TAB_STRING", openTabStr);
        }
        if (childTag > 0) {
            intent.putExtra("EXTRA_TAB_CHILD_STRING", childTag);
        }
        intent.putExtra("EXTRA_TAB_LAST", false);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // Starting an activity from a context that is not an activity needs
            // FLAG_ACTIVITY_NEW_TASK, so a failed first attempt is retried with it; a second
            // failure propagates to the caller.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Sets the in-memory flag and persists it with commit, which writes synchronously, so isPrime
     * and loadPrimeUser see true as soon as this returns.
     */
    public static void setPrimeUser(Context context) {
        SharedPreferences sp = context.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE);
        IntentHelper.primeUser = true;
        sp.edit().putBoolean("prime_user", true).commit();
    }

    /**
     * Reads the purchase flag that setPrimeUser stored; a missing key reads as false.
     */
    public static boolean isPrime(Context context) {
        SharedPreferences sp = context.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE);
        return sp.getBoolean("prime_user", false);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        WallpaperUtils.prepare(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kk_store_activity);
        // Storage is resolved once per process: initStoragePath runs only while storagePath is
        // empty, and the second empty check shows the dialog without stopping the rest of setup.
        if (TextUtils.isEmpty(storagePath)) {
            initStoragePath(this);
        }
        if (TextUtils.isEmpty(storagePath)) {
            DateUtils.createDialog(this, R.string.sdcard_not_balance).show();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // On API 21 and later the status bar is drawn opaque in the store's color; older versions
        // keep the theme's default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.ts_status_bar_bg_color));
        }
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(null);
        }
        AsyncTaskRunner.start(this);
        if (getIntent() != null) {
            getIntent().getBooleanExtra("show_dialog_key", false);
        }

        unlockReceiver = new PrimeUnlockReceiver(1);
        // A failed registration is swallowed here, and onDestroy wraps its unregister in the same
        // way, so the two stay consistent.
        try {
            IntentFilter filter = new IntentFilter(getPackageName()+".PRIME_THEME_UNLOCK_ACTION");
            ContextCompat.registerReceiver(this,unlockReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
        }
        // the network back reloads the wallpaper tab; the 3D button opens the live wallpapers
        storeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("open_wallpaper3d".equals(intent.getAction())) {
                    // Checks the same button that a LIVE_WALLPAPER tab string selects further
                    // down.
                    radioGroup.check(R.id.tab_rb_mywallpapers);
                } else if (!isInitialStickyBroadcast() && !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                    sendBroadcast(new Intent("com.welrovan.theme_WALLPAPER_ONLINE_ACTION").setPackage(getPackageName()));
                }
            }
        };
        IntentFilter storeFilter = new IntentFilter("open_wallpaper3d");
        storeFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        ContextCompat.registerReceiver(this, storeReceiver, storeFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        MobclickThemeReceiver.onEvent(getApplicationContext(),"theme_enter_theme_store");
        toolbar = findViewById(R.id.store_toolbar);
        tabHost = getTabHost();
        // The tab tags THEME, WALLPAPER, LIVE_WALLPAPER and MINE are the same strings that
        // selectedTab is compared with below.
        tabHost.getTabWidget().setStripEnabled(false);
        tabHost.addTab(tabHost.newTabSpec("THEME")
                .setIndicator("THEME")
                .setContent(new Intent(KKStoreTabHostActivity.this, ThemeTabActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("WALLPAPER")
                .setIndicator("WALLPAPER")
                .setContent(new Intent(KKStoreTabHostActivity.this, WallpaperTabActivity.class)));
        tabHost.addTab(tabHost.newTabSpec("LIVE_WALLPAPER")
                .setIndicator("LIVE_WALLPAPER")
                .setContent(new Intent(KKStoreTabHostActivity.this, LiveWallpaperActivity.class)));

        // Only a child tag of 3 is forwarded, as EXTRA_CURRENT_THEME 3 on the Mine tab's intent;
        // any other value, including the default 0, adds nothing.
        int childTab = getIntent().getIntExtra("EXTRA_TAB_CHILD_STRING", 0);
        Intent settingIntent = new Intent(KKStoreTabHostActivity.this, MineTabActivity.class);
        if (childTab == 3) {
            settingIntent.putExtra("EXTRA_CURRENT_THEME", 3);
        }
        tabHost.addTab(tabHost.newTabSpec("MINE")
                .setIndicator("MINE")
                .setContent(settingIntent));

        radioGroup = findViewById(R.id.store_tab_group);
        // TabCheckListener receives every later change of checked button, including the ones made
        // below to pick the starting tab.
        radioGroup.setOnCheckedChangeListener(new TabCheckListener(this));

        Resources res = getResources();
        // Each tab icon is iconWidth wide, and each height keeps the drawable's aspect ratio.
        // Example: at density 3 the width is 90px, so a 48×36 minimum size gives 90×67 (integer
        // division truncates 67.5). Every tab drawable needs a nonzero minimum width.
        int iconWidth = DisplayUtils.dp(this, 30.0f);
        // Zero dp, so each icon sits directly above its label.
        int rbPadding = DisplayUtils.dp(this, 0.0f);
        Drawable drawable_themes = res.getDrawable(R.drawable.ic_theme_tab_themes);
        drawable_themes.setBounds(0, 0, iconWidth, drawable_themes.getMinimumHeight() * iconWidth / drawable_themes.getMinimumWidth());
        RadioButton rb = findViewById(R.id.tab_rb_themes);
        rb.setCompoundDrawablePadding(rbPadding);
        rb.setCompoundDrawables(null, drawable_themes, null, null);

        Drawable drawable_wallpapers = res.getDrawable(R.drawable.ic_theme_tab_wallpapers);
        drawable_wallpapers.setBounds(0, 0, iconWidth, drawable_wallpapers.getMinimumHeight() * iconWidth / drawable_wallpapers.getMinimumWidth());
        rb = findViewById(R.id.tab_rb_wallpapers);
        rb.setCompoundDrawablePadding(rbPadding);
        rb.setCompoundDrawables(null, drawable_wallpapers, null, null);

        Drawable drawable_mywallpapers = res.getDrawable(R.drawable.ic_theme_tab_mywallpapers);
        drawable_mywallpapers.setBounds(0, 0, iconWidth, drawable_mywallpapers.getMinimumHeight() * iconWidth / drawable_mywallpapers.getMinimumWidth());
        rb = findViewById(R.id.tab_rb_mywallpapers);
        rb.setCompoundDrawablePadding(rbPadding);
        rb.setCompoundDrawables(null, drawable_mywallpapers, null, null);

        Drawable drawable_mine = res.getDrawable(R.drawable.ic_theme_tab_mines);
        drawable_mine.setBounds(0, 0, iconWidth, drawable_mine.getMinimumHeight() * iconWidth / drawable_mine.getMinimumWidth());
        rb = findViewById(R.id.tab_rb_mine);
        rb.setCompoundDrawablePadding(rbPadding);
        rb.setCompoundDrawables(null, drawable_mine, null, null);

        // A missing EXTRA_TAB_STRING leaves this null, which selects the themes tab below.
        selectedTab = getIntent() != null ? getIntent().getStringExtra("EXTRA_TAB_STRING") : null;

        // EXTRA_TAB_LAST set to true replaces any requested tab with the saved last tab, which
        // defaults to THEME when nothing was saved.
        if (getIntent() != null && getIntent().getBooleanExtra("EXTRA_TAB_LAST", false)) {
            selectedTab = PreferenceHelper.getInstance(this).getString(
                    "store_pref_file", "pref_last_display_tab", "THEME");
        }

        // Any non-null string other than WALLPAPER, THEME or LIVE_WALLPAPER falls through to the
        // Mine button; only the wallpaper and theme choices set a toolbar title here.
        if (selectedTab != null) {
            if (TextUtils.equals(selectedTab, "WALLPAPER")) {
                radioGroup.check(R.id.tab_rb_wallpapers);
                toolbar.setTitle(R.string.theme_wallpaper);
            } else if (TextUtils.equals(selectedTab, "THEME")) {
                radioGroup.check(R.id.tab_rb_themes);
                toolbar.setTitle(R.string.theme_theme);
            } else if (TextUtils.equals(selectedTab, "LIVE_WALLPAPER")) {
                radioGroup.check(R.id.tab_rb_mywallpapers);
            } else {
                radioGroup.check(R.id.tab_rb_mine);
            }
        } else {
            radioGroup.check(R.id.tab_rb_themes);
            toolbar.setTitle(R.string.theme_theme);
        }
        // Shows DefaultLauncherHelper's chooser when the package it reports as the default is not
        // this app's; onDestroy calls its release.
        if (!getPackageName().equals(DefaultLauncherHelper.getDefaultPackage(this))) {
            DefaultLauncherHelper.showChooseDialog(this, false);
        }
    }

    @Override
    public final void onDestroy() {
        String KEY_NAME = "pref_theme_store_back_time";

        // Counts store exits: the stored value defaults to 1 and is written back plus one, so a
        // first exit with nothing stored writes 2.
        int themeStoreBackNum = PreferenceManager.getDefaultSharedPreferences(this).getInt(KEY_NAME, 1);
        PreferenceHelper.getInstance(this).putInt(themeStoreBackNum + 1, PreferenceHelper.getDefaultPrefsName(this), KEY_NAME);

        // Empties the shared wallpaper cache and shrinks its backing array, then clears Glide's
        // in-memory cache, before the receivers are removed.
        ArrayList cachedWallpapers = WallpaperCache.cachedWallpapers;
        cachedWallpapers.clear();
        cachedWallpapers.trimToSize();

        com.bumptech.glide.Glide.get(this).clearMemory();
        try {
            // Guarded to match the registration in onCreate, where a failure leaves this receiver
            // unregistered.
            unregisterReceiver(unlockReceiver);
        } catch (Exception e) {
        }
        unregisterReceiver(storeReceiver);
        // Copy the hosted activity records before the manager destroys them
        List<Object> lists = null;
        LocalActivityManager manager = this.getLocalActivityManager();
        if (manager != null) {
            Class<?> activityManagerClass = manager.getClass();
            try {
                // mActivityArray is a private LocalActivityManager field read by name; any
                // reflection failure leaves lists null, and the second pass then skips its
                // per-record loop.
                Field fieldActivityArray = activityManagerClass.getDeclaredField("mActivityArray");
                if (fieldActivityArray != null) {
                    fieldActivityArray.setAccessible(true);
                    Object result = fieldActivityArray.get(manager);
                    if (result instanceof List) {
                        @SuppressWarnings("unchecked")
                        List<Object> activityArray = (List<Object>) result;
                        // The separate list keeps references to the records after super.onDestroy
                        // has the manager tear them down.
                        lists = new ArrayList<>(activityArray);
                    }
                }
            } catch (Exception e) {
            }
        }
        // Must run between the two reflection passes: the first needs the records before
        // destruction, and the second clears them afterwards.
        super.onDestroy();

        DefaultLauncherHelper.release(this);
        // Drop the activity and window references still held by the records
        manager = this.getLocalActivityManager();
        if (manager != null) {
            Class<?> activityManagerClass = manager.getClass();
            try {
                // mResumed holds the resumed record; its activity and window fields are set to
                // null, then the manager's field itself.
                Field fieldResumed = activityManagerClass.getDeclaredField("mResumed");
                if (fieldResumed != null) {
                    fieldResumed.setAccessible(true);
                    Class<?> activityRecordClass = Class.forName("android.app.LocalActivityManager$LocalActivityRecord");
                    Object object = fieldResumed.get(manager);
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    if (activityField != null) {
                        activityField.setAccessible(true);
                        activityField.set(object, null);
                    }
                    Field windowField = activityRecordClass.getDeclaredField("window");
                    if (windowField != null) {
                        windowField.setAccessible(true);
                        windowField.set(object, null);
                    }
                    fieldResumed.set(manager, null);
                }
                // Each copied record gets the same treatment as the resumed one; an exception
                // anywhere in this block is printed and stops the rest of the clearing.
                if (lists != null && lists.size() > 0) {
                    for (Object object : lists) {
                        Class<?> activityRecordClass = Class.forName("android.app.LocalActivityManager$LocalActivityRecord");
                        Field activityField = activityRecordClass.getDeclaredField("activity");
                        if (activityField != null) {
                            activityField.setAccessible(true);
                            activityField.set(object, null);
                        }
                        Field windowField = activityRecordClass.getDeclaredField("window");
                        if (windowField != null) {
                            windowField.setAccessible(true);
                            windowField.set(object, null);
                        }
                    }
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Image requests stop while the store is paused and start again in onResume.
        com.bumptech.glide.Glide.with(this).pauseRequests();
    }

    @Override
    public final void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        Application application = getApplication();

        // The rate prompt flag is cleared only when the application is a ThemeApplication; any
        // other application class skips it.
        if (application instanceof ThemeApplication) {
            PrimeHelper.clearRatePromptFlag(this);
        }

        com.bumptech.glide.Glide.with(this).resumeRequests();
    }
}
