/*
 * Draws a bitmap at its top left corner, scaled to 1.1 times when it is built with a bitmap; with
 * no bitmap it draws nothing.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class DragView extends View {
    private Bitmap mBitmap;

    public DragView(Context context) {
        super(context);
    }

    public DragView(Context context, Bitmap bitmap) {
        super(context);
        mBitmap = bitmap;
        setScaleX(1.1f);
        setScaleY(1.1f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
    }
}
