/*
 * Produces blurred backdrops by drawing the wallpaper or a view into a bitmap one eighth the size.
 * The bitmap then gets two box-blur passes and a mask colour on top. Both getters share blur,
 * which changes the bitmap it is given and returns it.
 */
package com.model.creative.launcher.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Blurs the wallpaper behind the launcher's panels: a small copy is box-blurred and the mask
 * colour laid over it.
 */
public class BlurWallpaperProvider {
    /**
     * Dividing by 8 turns a 1080 by 2400 screen into 135 by 300, so the blur works on far fewer
     * pixels.
     */
    private static final int SCALE = 8;
    /**
     * Radius 2 averages a window of up to 5 pixels per pass.
     */
    private static final int RADIUS = 2;
    private final Context mContext;

    public BlurWallpaperProvider(Context context) {
        mContext = context;
    }

    public Bitmap getWallpaperBlur(Drawable wallpaper, int maskColor) {
        if (wallpaper == null) {
            return null;
        }
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // max(1, …) stops a zero size, which createBitmap would reject.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, dm.widthPixels / SCALE), Math.max(1, dm.heightPixels / SCALE),
                Bitmap.Config.ARGB_8888);
        // The wallpaper is stretched to fill the small bitmap, taking the screen's aspect ratio.
        wallpaper.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        wallpaper.draw(new Canvas(bitmap));
        return blur(bitmap, maskColor);
    }

    /** The view as drawn now, blurred; used when a live wallpaper cannot be read. */
    public Bitmap getViewBlur(View view, int maskColor) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth() / SCALE), Math.max(1, view.getHeight() / SCALE),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Scaling the canvas by 1/8 fits the whole view into the small bitmap.
        canvas.scale(1f / SCALE, 1f / SCALE);
        view.draw(canvas);
        return blur(bitmap, maskColor);
    }

    static Bitmap blur(Bitmap bitmap, int maskColor) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        pixels = boxBlur(boxBlur(pixels, w, h, 1, w), w, h, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        // drawColor blends over the pixels, so a translucent mask tints and an opaque one covers
        // the blur.
        new Canvas(bitmap).drawColor(maskColor);
        return bitmap;
    }

    /** Averages each pixel with its neighbours along one direction (step 1: rows, step w: columns). */
    private static int[] boxBlur(int[] in, int w, int h, int step, int lineStep) {
        int[] out = new int[in.length];
        int lines = step == 1 ? h : w;
        int length = step == 1 ? w : h;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, so pixel 0 averages indices 0 to 2 with n =
                // 3.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++, n++) {
                    int c = in[start + k * step];
                    // The unsigned shift keeps alpha in 0 to 255 even when the sign bit is set.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                }
                // Integer division rounds each channel average down.
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
            }
        }
        return out;
    }
}
