/*
 * An image slot of a frame widget that draws a 4-pixel border over its image while editMode is on.
 */
package com.widgetbox.lib.framewidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AddImageView extends ImageView {
    /**
     * It is only read in onDraw, and setting it doesn't redraw, so a change shows at the next
     * invalidate.
     */
    public boolean editMode;
    private final Paint editPaint = new Paint();

    public AddImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editPaint.setStyle(Paint.Style.STROKE);
        editPaint.setStrokeWidth(4f);
        editPaint.setColor(0xFF2196F3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The edit border marks the slot, and is left out of a saved frame
        if (editMode) {
            // The rectangle is inset by half of the 4-pixel stroke, because the stroke is centred
            // on the edge and this keeps all of it inside the view.
            canvas.drawRect(2f, 2f, getWidth() - 2f, getHeight() - 2f, editPaint);
        }
    }
}
