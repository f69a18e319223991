package com.liblauncher.wallpaperwall;

import androidx.appcompat.app.AppCompatActivity;

import com.liblauncher.wallpaperwall.databinding.ActivityWallpaperWallPreviewBinding;

public class WallpaperWallPreviewActivity extends AppCompatActivity {
    public ActivityWallpaperWallPreviewBinding binding;
}
