package com.welrovan.theme.store;

import androidx.appcompat.app.AppCompatActivity;

public class WallpaperTabActivity extends AppCompatActivity {
    public boolean refreshing;
    public WallpaperPageView categoryView;
    public WallpaperPageView latestView;
}
