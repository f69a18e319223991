package com.model.creative.launcher;

import android.content.Context;
import android.view.ViewGroup;

public class ShortcutAndWidgetContainer extends ViewGroup {

    public ShortcutAndWidgetContainer(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // gap
    }
}
