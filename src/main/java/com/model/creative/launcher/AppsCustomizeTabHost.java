package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AppsCustomizeTabHost extends FrameLayout {

    public AppsCustomizeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static Context getLauncher(AppsCustomizeTabHost host) {
        return host.getContext();
    }
}
