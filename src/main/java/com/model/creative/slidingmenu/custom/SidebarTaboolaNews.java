package com.model.creative.slidingmenu.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SidebarTaboolaNews extends FrameLayout {
    public SidebarTaboolaNews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reload() {
        // gap
    }
}
