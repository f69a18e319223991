package com.model.creative.launcher;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LauncherLoadingTermsView extends FrameLayout {

    public LauncherLoadingTermsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static Activity getLauncherActivity(LauncherLoadingTermsView view) {
        return (Activity) view.getContext();
    }
}
