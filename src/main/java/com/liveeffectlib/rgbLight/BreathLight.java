package com.liveeffectlib.rgbLight;

/**
 * The breath light drawn in an effect preview.
 */
public class BreathLight {
    public int[] colors;

    public void setBreathColors(int[] colors) {
        this.colors = colors;
    }

    public void setColors(int[] colors) {
        setBreathColors(colors);
    }
}
