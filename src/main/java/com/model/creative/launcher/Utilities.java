/*
 * Holds static helpers for platform-level checks and icon bitmap drawing. The API-level flags are
 * computed once when the class loads. The bitmap helpers draw with plain Canvas calls:
 * createWallpaperAdapterBitmap builds on createIconBitmap when no icon bitmap is given.
 */
package com.model.creative.launcher;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import app.prime.IconShapeType;

public final class Utilities {
    /**
     * Each flag compares the running SDK level once, for example ATLEAST_R is true only on level
     * 30 and above.
     */
    public static final boolean ATLEAST_KITKAT = Build.VERSION.SDK_INT >= 19;
    public static final boolean ATLEAST_LOLLIPOP = Build.VERSION.SDK_INT >= 21;
    public static final boolean ATLEAST_MARSHMALLOW = Build.VERSION.SDK_INT >= 23;
    public static final boolean ATLEAST_R = Build.VERSION.SDK_INT >= 30;
    /**
     * These two are constants, so code that branches on them always takes the XDROID path and
     * never the iOS one.
     */
    public static final boolean IS_IOS_LAUNCHER = false;
    public static final boolean IS_XDROID_LAUNCHER = true;

    public static boolean isLiveWallpaper(Context context) {
        // The wallpaper info is non-null only while a live wallpaper is set, and null for a static
        // image.
        return WallpaperManager.getInstance(context).getWallpaperInfo() != null;
    }

    // draws the drawable into a bitmap of the system's app icon size
    public static Bitmap createIconBitmap(Context context, Drawable icon) {
        int size = context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // The drawable's bounds are saved and restored, so drawing it here leaves its bounds as
        // the caller had them.
        Rect oldBounds = new Rect(icon.getBounds());
        icon.setBounds(0, 0, size, size);
        icon.draw(new Canvas(bitmap));
        icon.setBounds(oldBounds);
        return bitmap;
    }

    public static float pxFromDp(float size, DisplayMetrics metrics) {
        // Converts density-independent pixels, for example 8dp at density 2.0 gives 16 pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics);
    }

    /** The icon drawn in the foreground color on a shape filled with the background color. */
    public static Bitmap createWallpaperAdapterBitmap(Drawable icon, Bitmap iconBitmap, boolean isWidget,
            Context context, Bitmap mask, int bgColor, int fgColor, IconShapeType shape) {
        if (iconBitmap == null) {
            // A missing bitmap is drawn from the drawable at the system app icon size.
            iconBitmap = createIconBitmap(context, icon);
        }
        int w = iconBitmap.getWidth();
        int h = iconBitmap.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(bgColor);
        if (mask != null) {
            // Only the mask's alpha is used, stretched to the icon size and filled with bgColor.
            canvas.drawBitmap(mask.extractAlpha(), null, new Rect(0, 0, w, h), paint);
        } else {
            // Without a mask a rounded square is drawn, for example a 192-pixel icon gets radius
            // 48, or 24 for a widget.
            float radius = Math.min(w, h) / (isWidget ? 8f : 4f);
            canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        }
        // SRC_IN keeps each icon pixel's alpha but paints it in fgColor, so the icon becomes a
        // one-colour silhouette.
        paint.setColorFilter(new PorterDuffColorFilter(fgColor, PorterDuff.Mode.SRC_IN));
        // App icons are shrunk to leave a border, for example 192/6 = 32, so the icon fills 32 to
        // 160. Widgets fill the whole bitmap.
        int inset = isWidget ? 0 : Math.min(w, h) / 6;
        canvas.drawBitmap(iconBitmap, null, new Rect(inset, inset, w - inset, h - inset), paint);
        return bitmap;
    }
}
