/*
 * Receives the live effect item to apply through its single method.
 */
package com.liveeffectlib;

public interface EffectItemListener {
    void applyEffectItem(LiveEffectItem item);
}
