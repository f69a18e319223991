/*
 * Holds the breath light's colours as the very array passed to setBreathColors.
 */
package com.liveeffectlib.rgbLight;

public class BreathLight {
    public int[] colors;

    public void setBreathColors(int[] colors) {
        this.colors = colors;
    }
}
