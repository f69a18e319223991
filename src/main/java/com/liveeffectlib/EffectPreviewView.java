package com.liveeffectlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.liveeffectlib.rgbLight.BreathLight;
import com.liveeffectlib.rgbLight.RgbLight;

/**
 * Shows the effect being edited on a setting screen.
 */
public class EffectPreviewView extends View {
    /** The light being previewed; set when the preview shows that kind of effect. */
    public BreathLight breathLight; // gap
    public RgbLight rgbLight; // gap

    public EffectPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BreathLight getBreathLight() {
        return this.breathLight;
    }

    public RgbLight getRgbLight() {
        return this.rgbLight;
    }

    /** The effect drawn, which on the breath light screen is the breath light. */
    public BreathLight getEffect() {
        return getBreathLight();
    }

    public void setEffect(LiveEffectItem item) {
        // gap: draw the given effect
    }
}
