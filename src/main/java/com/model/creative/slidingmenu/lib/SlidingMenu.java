package com.model.creative.slidingmenu.lib;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.model.creative.slidingmenu.OpenListener;

/**
 * A menu that slides in beside the content.
 */
public class SlidingMenu extends FrameLayout {
    public static int STATE;

    public Handler handler;
    public OpenListener openListener;
    public final Runnable pendingRunnable = new Runnable() {
        @Override
        public void run() {
            // gap: act once the menu has settled
        }
    };

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
