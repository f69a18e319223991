/*
 * Callback that CustomPreference runs when its row is bound without a widget.
 */
package com.model.creative.launcher.setting.sub;

public interface CustomPreference$OnPreferenceVisibleListener {
    void onPreferenceVisible();
}
