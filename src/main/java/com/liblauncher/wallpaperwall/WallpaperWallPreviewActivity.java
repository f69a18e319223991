/*
 * A full-screen activity that draws edge to edge, and into the display cutout on Android 9 and
 * later. It renders a WallpaperRenderer on a GLSurfaceView with OpenGL ES 2.0. The layout is
 * inflated and bound, its window insets go to a WallpaperCallbacks, and the back button finishes
 * the activity. onResume and onPause forward to the surface view so its GL thread pauses and
 * resumes with the activity.
 */
package com.liblauncher.wallpaperwall;

import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

import com.liblauncher.wallpaperwall.databinding.ActivityWallpaperWallPreviewBinding;
import com.model.creative.launcher.R;

import app.wallpaper.WallpaperCallbacks;
import renderer.WallpaperRenderer;

public class WallpaperWallPreviewActivity extends AppCompatActivity {
    public ActivityWallpaperWallPreviewBinding binding;
    public GLSurfaceView surfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Inflated without a parent, then bound so the top bar and back button are looked up once.
        binding = ActivityWallpaperWallPreviewBinding.bind(getLayoutInflater().inflate(R.layout.activity_wallpaper_wall_preview, null));
        setContentView(binding.getRoot());
        surfaceView = binding.getRoot().findViewById(R.id.wallpaper_wall_surface);
        // Must come before setRenderer, since GLSurfaceView fixes its context version when the
        // renderer is set.
        surfaceView.setEGLContextClientVersion(2);
        surfaceView.setRenderer(new WallpaperRenderer(this));
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new WallpaperCallbacks((Object) this));
        binding.backButton.setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        surfaceView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        surfaceView.onPause();
    }
}
