/*
 * A plain holder that pairs an app's ComponentName with an int position; both public fields stay
 * mutable after construction.
 */
package com.model.creative.widget.freestyle.util;

import android.content.ComponentName;

public class FreeStyleAppInfo {
    public ComponentName app_component;
    public int position;

    public FreeStyleAppInfo(ComponentName component, int position) {
        this.app_component = component;
        this.position = position;
    }
}
