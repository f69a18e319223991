package com.welrovan.theme.store;

import androidx.appcompat.app.AppCompatActivity;

public class WallpaperSetActivity extends AppCompatActivity {
    /** Set once the wallpaper is ready to be set. */
    public boolean ready;
}
