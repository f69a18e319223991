/*
 * A frame panel shown or hidden as a whole. GONE, unlike INVISIBLE, also frees its layout space.
 */
package com.model.creative.notificationtoolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ControlCenterPanel extends FrameLayout {
    public ControlCenterPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowing(boolean showing) {
        setVisibility(showing ? VISIBLE : GONE);
    }
}
