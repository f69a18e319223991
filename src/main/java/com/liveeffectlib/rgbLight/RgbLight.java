/*
 * Holds the RGB light's colours as the very array passed to setLightColors.
 */
package com.liveeffectlib.rgbLight;

public class RgbLight {
    public int[] colors;

    public void setLightColors(int[] colors) {
        this.colors = colors;
    }
}
