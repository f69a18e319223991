/*
 * Callbacks from the sliding menu: scheduleRun after a drag ends, and onPageSelected with the page
 * just selected.
 */
package com.model.creative.slidingmenu.lib;

public interface MenuListener {
    void scheduleRun();

    void onPageSelected(int previousState);
}
