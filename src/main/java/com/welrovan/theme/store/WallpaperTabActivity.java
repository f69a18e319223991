/*
 * Hosts the wallpaper store's category and latest pages, and listens for the wallpaper online
 * broadcast while the activity lives. onCreate sets the storage folder if needed before inflating,
 * registers the receiver, then refreshes both pages. onDestroy unregisters that same receiver.
 */
package com.welrovan.theme.store;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.sidebar.broadcast.SidebarStatusReceiver;
import common.DateUtils;

public class WallpaperTabActivity extends AppCompatActivity {
    public boolean refreshing;
    public WallpaperPageView categoryView;
    public WallpaperPageView latestView;
    public SidebarStatusReceiver onlineReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // TextUtils.isEmpty treats null and "" alike, so the folder is set on first use and kept
        // after that.
        if (TextUtils.isEmpty(DateUtils.themeDir)) {
            KKStoreTabHostActivity.initStoragePath(this);
        }
        setContentView(R.layout.wallpaper_tab_activity);
        categoryView = findViewById(R.id.wallpaper_category_page);
        latestView = findViewById(R.id.wallpaper_latest_page);
        onlineReceiver = new SidebarStatusReceiver(this, 5);
        // Because the receiver is not exported, broadcasts sent by other apps don't reach it.
        ContextCompat.registerReceiver(this, onlineReceiver,
                new IntentFilter("com.welrovan.theme_WALLPAPER_ONLINE_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED);
        categoryView.refresh();
        latestView.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(onlineReceiver);
    }
}
