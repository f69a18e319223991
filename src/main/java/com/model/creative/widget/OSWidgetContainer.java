package com.model.creative.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

/**
 * The content area of a launcher widget view. A fixed width or height of 0 or more overrides the
 * measured size; -1 leaves it to the parent.
 */
public class OSWidgetContainer extends FrameLayout {
    public int fixedWidth = -1;
    public int fixedHeight = -1;
    /** Colors of the background gradient, top to bottom. */
    public int startColor;
    public int endColor;

    public OSWidgetContainer(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixedWidth >= 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(fixedWidth, MeasureSpec.EXACTLY);
        }
        if (fixedHeight >= 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (startColor != 0 || endColor != 0) {
            GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{startColor, endColor});
            background.setCornerRadius(Math.min(w, h) / 12f);
            setBackground(background);
        }
    }
}
