/*
 * Draws a translucent circle that grows from the last touch-down point after each click, then
 * clears it and calls a listener. onTouchEvent records the touch coordinates on ACTION_DOWN, and
 * performClick starts an animator that raises mRadius and redraws. dispatchDraw paints the circle
 * over the children. A runnable posted with the same delay resets the radius and calls the
 * listener, so both end together.
 */
package com.example.search.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import ripple.OnRippleCompleteListener;

/** A click spreads a ripple from the touch; its listener runs when the ripple ends. */
public class RippleView extends RelativeLayout {
    /**
     * Length in milliseconds of the animation and of the delay before the reset and listener call,
     * so the circle is cleared when it reaches full size.
     */
    private static final int DURATION = 300;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRippleCompleteListener mListener;
    private float mX;
    private float mY;
    private float mRadius;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0x40000000);
        setWillNotDraw(false);
        // Without this, super.onTouchEvent would not turn a tap into performClick when no click
        // listener is set.
        setClickable(true);
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mX = event.getX();
            mY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // The radius runs from 0 to the longer side. For a 400 x 200 view it reaches 400 px in 300
        // ms, enough to cover the view from any touch point.
        ValueAnimator ripple = ValueAnimator.ofFloat(0f, Math.max(getWidth(), getHeight())).setDuration(DURATION);
        ripple.addUpdateListener(animation -> {
            mRadius = (float) animation.getAnimatedValue();
            invalidate();
        });
        ripple.start();
        // Posted separately from the animator, so the listener runs once per click even if the
        // animation is cut short.
        postDelayed(() -> {
            mRadius = 0;
            invalidate();
            if (mListener != null) {
                mListener.onComplete(this);
            }
        }, DURATION);
        return handled;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children, so the circle lies on top of them.
        super.dispatchDraw(canvas);
        // The radius is 0 between ripples, so nothing extra is drawn then.
        if (mRadius > 0) {
            canvas.drawCircle(mX, mY, mRadius, mPaint);
        }
    }
}
