/*
 * Android wallpaper service that paints stacked parallax image layers. onCreate registers a
 * receiver for item and sensitivity change broadcasts, and onDestroy removes it. Each
 * onCreateEngine reads the saved sensitivities and wallpaper type, builds a new WallpaperRenderer
 * in the shared renderer field, and returns an engine. That engine repaints when it becomes
 * visible, when its surface changes and on each home-screen scroll.
 */
package livewallpaper;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import androidx.core.content.ContextCompat;

import app.wallpaper.AppBroadcastReceiver;
import wallpaper.IntentHelper;
import wallpaper.WallpaperUtils;

public class LiveWallpaperHost extends WallpaperService {
    public Context context;
    public WallpaperRenderer renderer;
    public AppBroadcastReceiver receiver;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        receiver = new AppBroadcastReceiver(this, 7);
        // Not exported, so other apps cannot deliver these actions to the receiver.
        IntentFilter filter = new IntentFilter("action_changed_live_wallpaper_items");
        filter.addAction("action_parallax_sensitivity_change");
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public Engine onCreateEngine() {
        SharedPreferences prefs = IntentHelper.getPrefs(this);
        // Each new engine replaces renderer, and every engine draws through the field, so engines
        // alive at the same time all use the latest renderer.
        renderer = new WallpaperRenderer();
        // Both defaults of 0.5 match ParallaxDrawer's own.
        renderer.sensitivityX = prefs.getFloat("parallax_wallpaper_sensitivity_x", 0.5f);
        renderer.sensitivityY = prefs.getFloat("parallax_wallpaper_sensitivity_y", 0.5f);
        renderer.items = WallpaperUtils.loadItems(this, prefs.getInt("pref_live_wallpaper_type", 0), IntentHelper.getWallpaperName(this));
        renderer.reload();
        return new Engine() {
            // Horizontal position from -1 to 1; it stays 0 until the first scroll.
            float offset;

            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    draw();
                }
            }

            @Override
            public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                draw();
            }

            @Override
            public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) {
                // xOffset runs from 0 to 1 across the home pages. This maps it to -1 to 1, so the
                // first page gives -1, the middle 0 and the last 1. Vertical scrolling is not
                // used, and y is always 0.
                offset = xOffset * 2 - 1;
                draw();
            }

            void draw() {
                SurfaceHolder holder = getSurfaceHolder();
                Canvas canvas = holder.lockCanvas();
                // lockCanvas returns null when the surface is not ready, and then this frame is
                // skipped. Every successful lock must be followed by unlockCanvasAndPost.
                if (canvas != null) {
                    renderer.draw(canvas, offset, 0);
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        };
    }
}
