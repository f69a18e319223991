package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DragLayer extends FrameLayout {
    private int mCircleRadius;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleRadius(int radius) {
        mCircleRadius = radius;
        // gap: the launch circle is drawn with this radius
        invalidate();
    }
}
