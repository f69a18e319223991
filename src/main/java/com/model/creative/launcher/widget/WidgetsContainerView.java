package com.model.creative.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WidgetsContainerView extends FrameLayout {

    public WidgetsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isEmpty() {
        return false; // gap
    }
}
