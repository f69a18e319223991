package com.model.creative.slidingmenu;

/**
 * Hears a sliding menu open.
 */
public interface OpenListener {
    void onOpened();
}
