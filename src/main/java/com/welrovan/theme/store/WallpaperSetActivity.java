/*
 * Loads the image at the intent's data URI on a background task, bounded by the larger screen
 * side, and shows it. When the button is tapped, it sets the image as the system wallpaper.
 * setWallpaper does nothing while ready is false. After a successful load, the bitmap is stored
 * and the callback built on this activity gets markReady.
 */
package com.welrovan.theme.store;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.model.creative.launcher.R;

import java.io.IOException;

import app.wallpaper.WallpaperCallbacks;
import loading.LoadResult;
import wallpaper.TaskExecutor;
import wallpaperconfig.WallpaperSetCallback;

public class WallpaperSetActivity extends AppCompatActivity {
    public boolean ready;
    public ImageView imageView;
    public Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_set);
        imageView = findViewById(R.id.wallpaper_set_image);
        findViewById(R.id.wallpaper_set_button).setOnClickListener(v -> setWallpaper());
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The larger side, so either orientation gets the same bound; for example, 1080×2400 gives
        // 2400.
        int maxSize = Math.max(metrics.widthPixels, metrics.heightPixels);
        WallpaperSetCallback callback = new WallpaperCallbacks((Object) this);
        TaskExecutor.execute(() -> {
            LoadResult result = LoadResult.load(this, getIntent().getData(), maxSize);
            runOnUiThread(() -> {
                // Any state other than 2 counts as a failure: a toast is shown and no bitmap is
                // stored.
                if (result.state != 2) {
                    Toast.makeText(this, R.string.wallpaper_load_image_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The bitmap is stored before markReady, so it is already set when readiness is
                // signalled.
                bitmap = result.bitmap;
                imageView.setImageBitmap(bitmap);
                callback.markReady();
            });
        });
    }

    public void setWallpaper() {
        if (!ready) {
            return;
        }
        try {
            WallpaperManager.getInstance(this).setBitmap(bitmap);
            // The result is set and the screen finished only after setBitmap returns; an
            // IOException keeps the screen open and shows a toast.
            setResult(RESULT_OK);
            finish();
        } catch (IOException e) {
            Toast.makeText(this, R.string.wallpaper_load_image_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
