package com.model.creative.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class DragLayer extends FrameLayout {
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCircleRadius;
    private int mCircleX;
    private int mCircleY;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleRadius(int radius) {
        mCircleRadius = radius;
        invalidate();
    }

    public void setCircleCenter(int x, int y) {
        mCircleX = x;
        mCircleY = y;
    }

    /** The launch circle is drawn over the children with this radius. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mCircleRadius > 0) {
            mCirclePaint.setColor(0xccffffff);
            canvas.drawCircle(mCircleX, mCircleY, mCircleRadius, mCirclePaint);
        }
    }

    /** A lifted drag view is dropped when the touch ends. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            for (int i = getChildCount() - 1; i >= 0; i--) {
                if (getChildAt(i) instanceof DragView) {
                    removeViewAt(i);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
