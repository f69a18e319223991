package com.liveeffectlib.preview;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.wallpaper.WallpaperItem;

public class PreviewActivity extends AppCompatActivity {
    public DownloadProgressButton downloadButton;
    public WallpaperItem wallpaperItem;
    public final PreviewImageAdapter imageAdapter = new PreviewImageAdapter();
    public final PreviewListAdapter listAdapter = new PreviewListAdapter();
    // gap: the preview screen
}
