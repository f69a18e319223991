package com.model.creative.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The sliding menu's content layer; it pages between menu, content and secondary menu.
 */
public class CustomViewAbove extends FrameLayout {
    public CustomViewBehind viewBehind;

    public CustomViewAbove(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
