package com.model.creative.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The sliding menu's menu layer.
 */
public class CustomViewBehind extends FrameLayout {
    public boolean behindEnabled = true;

    public CustomViewBehind(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // the menu's views lie one width to the left and follow the offset in from there
        scrollTo(w, 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return behindEnabled && super.dispatchTouchEvent(ev);
    }
}
