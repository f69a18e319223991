/*
 * Works out a wallpaper size for the screen, fits a bitmap to it, applies it and records the
 * wallpaper manager's desired size. getWallpaperSuggest gives the target size and
 * cropWallpaperBitmap scales a bitmap to that size. realSetWallpaper then sets the bitmap and
 * passes the same size to WallpaperManager as a hint. saveSuggestWallpaperDimension stores the
 * manager's desired minimum width and height in the wallpaper_dimension preferences under the two
 * keys.
 */
package com.welrovan.theme.store.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.WindowManager;

import java.io.IOException;

public final class WallpaperUtils {
    public static final String PREFS_NAME = "wallpaper_dimension";
    public static final String WALLPAPER_WIDTH_KEY = "wallpaper.width";
    public static final String WALLPAPER_HEIGHT_KEY = "wallpaper.height";
    // the wallpaper spans two screens' widths so it can scroll with the workspace
    public static final float WALLPAPER_SCREENS_SPAN = 2f;

    /**
     * The real size includes the system bars. The width is twice the shorter side but never less
     * than the longer side, and the height is the longer side. For example, 1080x1920 gives
     * 2160x1920, while 1080x2400 gives 2400x2400.
     */
    public static PointF getWallpaperSuggest(Resources res, WindowManager windowManager) {
        Point realSize = new Point();
        windowManager.getDefaultDisplay().getRealSize(realSize);
        int maxDim = Math.max(realSize.x, realSize.y);
        int minDim = Math.min(realSize.x, realSize.y);
        return new PointF(Math.max((int) (minDim * WALLPAPER_SCREENS_SPAN), maxDim), maxDim);
    }

    /**
     * Scales the bitmap's crop area (the centered area of the target's aspect when cropRect is
     * null) to the target size. A null bitmap gives null.
     */
    public static Bitmap cropWallpaperBitmap(Bitmap bitmap, PointF size, RectF cropRect) {
        if (bitmap == null) {
            return null;
        }
        int width = Math.round(size.x);
        int height = Math.round(size.y);
        RectF src = cropRect;
        if (src == null) {
            // Taking the larger ratio makes the source area fill the target with no empty edges
            // and trims the other axis evenly. For example, a 2160x1920 target from a 1000x1000
            // bitmap gives scale max(2.16, 1.92) = 2.16, a source of 1000 by about 888.9 and a top
            // of about 55.6. Rounding then turns that into rows 56 to 944.
            float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
            float srcWidth = width / scale;
            float srcHeight = height / scale;
            float left = (bitmap.getWidth() - srcWidth) / 2f;
            float top = (bitmap.getHeight() - srcHeight) / 2f;
            src = new RectF(left, top, left + srcWidth, top + srcHeight);
        }
        Rect srcRect = new Rect();
        // cropRect is in the bitmap's own pixels, and rounding can move each edge by up to half a
        // pixel.
        src.round(srcRect);
        // The result is always a new bitmap of the target size, and the input bitmap is only read.
        Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(cropped).drawBitmap(bitmap, srcRect, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return cropped;
    }

    // sets the bitmap as the home wallpaper and asks for the suggested size; a null bitmap is skipped
    public static void realSetWallpaper(Context context, Bitmap bitmap, PointF size) {
        if (bitmap == null) {
            return;
        }
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        try {
            wallpaperManager.setBitmap(bitmap);
        } catch (IOException e) {
            return;
        }
        wallpaperManager.suggestDesiredDimensions(Math.round(size.x), Math.round(size.y));
    }

    public static void saveSuggestWallpaperDimension(Context context) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        // Mode 0 is MODE_PRIVATE, and apply writes without blocking the caller.
        context.getSharedPreferences(PREFS_NAME, 0).edit()
                .putInt(WALLPAPER_WIDTH_KEY, wallpaperManager.getDesiredMinimumWidth())
                .putInt(WALLPAPER_HEIGHT_KEY, wallpaperManager.getDesiredMinimumHeight())
                .apply();
    }
}
