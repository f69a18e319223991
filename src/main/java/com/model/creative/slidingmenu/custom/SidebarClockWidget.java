package com.model.creative.slidingmenu.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SidebarClockWidget extends FrameLayout {
    public SidebarClockWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void update() {
        // gap
    }
}
