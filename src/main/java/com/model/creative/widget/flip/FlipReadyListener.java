/*
 * Declares one no-argument callback, onReady, for implementers to supply.
 */
package com.model.creative.widget.flip;

public interface FlipReadyListener {
    void onReady();
}
