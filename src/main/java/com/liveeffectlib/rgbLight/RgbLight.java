package com.liveeffectlib.rgbLight;

/**
 * The RGB light drawn in an effect preview.
 */
public class RgbLight {
    public int[] colors;

    public void setLightColors(int[] colors) {
        this.colors = colors;
    }
}
