/*
 * A FrameLayout whose clicks go to an ActionClickListener built with this view and the code 5, set
 * in the constructor.
 */
package com.model.creative.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.ui.ActionClickListener;

public class ParallaxWallpaperDisplayWidgetView extends FrameLayout {

    public ParallaxWallpaperDisplayWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new ActionClickListener(this, 5));
    }
}
