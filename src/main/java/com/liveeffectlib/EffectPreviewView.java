/*
 * Draws a rounded frame outline in the colours of the current effect. setEffect builds a
 * BreathLight with the item's colours for a BreathLightItem, an RgbLight for an item named
 * "rgb_light", or neither for anything else, then redraws. onDraw strokes the frame in one solid
 * colour, or as a sweep gradient around the centre when there are several colours.
 */
package com.liveeffectlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.liveeffectlib.rgbLight.BreathLight;
import com.liveeffectlib.rgbLight.BreathLightItem;
import com.liveeffectlib.rgbLight.RgbLight;

public class EffectPreviewView extends View {
    public BreathLight breathLight;
    public RgbLight rgbLight;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF frame = new RectF();

    public EffectPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(12);
    }

    public BreathLight getBreathLight() {
        return this.breathLight;
    }

    public RgbLight getRgbLight() {
        return this.rgbLight;
    }

    public void setEffect(LiveEffectItem item) {
        // Both are cleared first, so the previous effect never lingers and a null item empties the
        // preview.
        breathLight = null;
        rgbLight = null;
        if (item instanceof BreathLightItem) {
            breathLight = new BreathLight();
            breathLight.setBreathColors(((BreathLightItem) item).colors);
        } else if (item != null && "rgb_light".equals(item.getName())) {
            rgbLight = new RgbLight();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] colors = rgbLight != null ? rgbLight.colors : breathLight != null ? breathLight.colors : null;
        // With no light or no colours, nothing is drawn.
        if (colors == null || colors.length == 0) {
            return;
        }
        if (colors.length == 1) {
            paint.setShader(null);
            paint.setColor(colors[0]);
        } else {
            // Null positions spread the colours evenly around the centre. The shader replaces any
            // solid colour.
            paint.setShader(new SweepGradient(getWidth() / 2f, getHeight() / 2f, colors, null));
        }
        // Insets by half the 12 px stroke (6 px) so the outline is not clipped. A 200 x 100 view
        // gets the rect 6, 6, 194, 94.
        float inset = paint.getStrokeWidth() / 2;
        frame.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // Corner radius 24 px on both axes.
        canvas.drawRoundRect(frame, 24, 24, paint);
    }
}
