/*
 * Declares one no-argument callback, onOpened, for implementers to supply.
 */
package com.model.creative.slidingmenu;

public interface OpenListener {
    void onOpened();
}
