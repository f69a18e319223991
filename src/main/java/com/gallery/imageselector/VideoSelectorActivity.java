/*
 * Lists the device's video file names from MediaStore and returns the tapped one as a file Uri
 * result. onCreate builds the list and checks the read permission: READ_MEDIA_VIDEO on Android 13
 * and later, READ_EXTERNAL_STORAGE before. It loads at once if the permission is held, or asks for
 * it and loads from onRequestPermissionsResult. loadVideos queries on TaskExecutor and passes the
 * paths to a WallpaperCallbacks. showVideos fills the adapter from the videos field, whose order
 * must match the adapter's rows for a tap to return the right file.
 */
package com.gallery.imageselector;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.io.File;
import java.util.ArrayList;

import app.wallpaper.WallpaperCallbacks;
import gallery.MediaLoadCallback;
import wallpaper.TaskExecutor;

/**
 * Lists the device's videos; the one picked goes back as the result's data.
 */
public class VideoSelectorActivity extends AppCompatActivity {
    /**
     * Full file paths, indexed the same as the adapter's rows. The click handler looks up the
     * tapped position here.
     */
    public ArrayList videos;
    public ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The tapped row's position picks the path, which goes back as a file Uri in the
            // result data.
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(new File((String) videos.get(position)))));
            finish();
        });
        setContentView(list);
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadVideos();
        } else {
            // Request code 1. The result handler ignores the code and checks only the first grant,
            // so a denial leaves the list empty.
            ActivityCompat.requestPermissions(this, new String[]{permission}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            loadVideos();
        }
    }

    /** Reads the video files, newest first, off the main thread. */
    public void loadVideos() {
        // Created on the calling thread before the background task starts. The task only uses it
        // to deliver the result.
        MediaLoadCallback callback = new WallpaperCallbacks((Object) this);
        TaskExecutor.execute(() -> {
            ArrayList found = new ArrayList();
            // The DATA column holds the file path, and "DATE_ADDED DESC" puts the newest first.
            // try-with-resources closes the cursor.
            try (Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media.DATA}, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
                // A null cursor gives an empty list rather than an exception.
                while (cursor != null && cursor.moveToNext()) {
                    found.add(cursor.getString(0));
                }
            }
            // Runs on the executor's thread, not the main thread.
            callback.onVideosSelected(found);
        });
    }

    public void showVideos() {
        adapter.clear();
        for (Object path : videos) {
            // Only the file name is shown. The full path stays in videos.
            adapter.add(new File((String) path).getName());
        }
    }
}
