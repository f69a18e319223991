/*
 * Receives the colour chosen in ColorListView.pickColor as an int.
 */
package com.liveeffectlib.colorpicker;

public interface ColorListener {
    void applyColor(int color);
}
