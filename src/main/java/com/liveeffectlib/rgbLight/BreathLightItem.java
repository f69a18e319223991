/*
 * An effect item that adds the breath light's colours, speed and size to a named LiveEffectItem.
 */
package com.liveeffectlib.rgbLight;

import com.liveeffectlib.LiveEffectItem;

public class BreathLightItem extends LiveEffectItem {
    public int[] colors;
    public int speed;
    public int size;

    public BreathLightItem(String name) {
        super(name);
    }
}
