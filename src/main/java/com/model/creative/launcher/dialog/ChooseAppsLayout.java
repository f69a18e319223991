package com.model.creative.launcher.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ChooseAppsLayout extends FrameLayout {
    private boolean mSetDefault;

    public ChooseAppsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSetDefault() {
        return mSetDefault; // gap: the set-default box
    }
}
