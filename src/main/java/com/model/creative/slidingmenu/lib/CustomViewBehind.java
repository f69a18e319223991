/*
 * A FrameLayout that passes touches to its children only while behindEnabled is true; when it is
 * false, dispatchTouchEvent reports the event as unhandled without calling super.
 */
package com.model.creative.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class CustomViewBehind extends FrameLayout {
    public boolean behindEnabled = true;

    public CustomViewBehind(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return behindEnabled && super.dispatchTouchEvent(ev);
    }
}
