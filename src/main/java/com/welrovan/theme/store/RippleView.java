/*
 * Reports a tap to a single completion listener 200 ms after the click is handled, giving the
 * background ripple time to play.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import themestore.RippleCompleteListener;

public class RippleView extends FrameLayout {
    public static final long RIPPLE_DURATION = 200L;
    public RippleCompleteListener completeListener;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRippleCompleteListener(RippleCompleteListener listener) {
        this.completeListener = listener;
    }

    // the listener hears the tap once the ripple drawn by the background has played
    @Override
    public boolean performClick() {
        // Normal click handling, including any OnClickListener, runs first. The listener is read
        // only when the delayed task runs, so a listener replaced in the meantime is the one that
        // gets called.
        boolean handled = super.performClick();
        postDelayed(() -> {
            if (completeListener != null) {
                completeListener.onComplete(this);
            }
        }, RIPPLE_DURATION);
        return handled;
    }
}
