/*
 * Hosts a content layer and a menu layer and turns horizontal drags into the content layer's
 * offset, from 0 (menu hidden) to the view's width (menu open). onInterceptTouchEvent decides
 * whether a gesture is a drag, onTouchEvent moves the offset during it, and release calls
 * menuListener.scheduleRun. When pendingRunnable runs, it snaps to the nearer page.
 */
package com.model.creative.slidingmenu.lib;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.model.creative.slidingmenu.OpenListener;

import app.util.Dispatcher;

public class SlidingMenu extends FrameLayout {
    public Handler handler;
    public OpenListener openListener;
    public OnOffsetChangedListener offsetListener;
    public final MenuListener menuListener = new Dispatcher(this, 0);
    public final CustomViewAbove viewAbove;
    public final CustomViewBehind viewBehind;
    private final int touchSlop;
    private float downX;
    private float downOffset;
    private boolean dragging;
    /**
     * With a width of 1000, an offset of 600 is past 500 and selects page 0 (menu); an offset of
     * 400 selects page 1 (content).
     */
    public final Runnable pendingRunnable = new Runnable() {
        @Override
        public void run() {
            // the menu has settled: it snaps to the page nearer its offset
            viewAbove.setCurrentItem(viewAbove.offset > getWidth() / 2f ? 0 : 1);
        }
    };

    /** Hears how far the menu has slid in, from 0 (hidden) to its width (open). */
    public interface OnOffsetChangedListener {
        void onOffsetChanged(float offsetX);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        viewAbove = new CustomViewAbove(context, null);
        viewBehind = new CustomViewBehind(context, null);
        viewAbove.menu = this;
        viewAbove.viewBehind = viewBehind;
        // viewBehind is added last, so it sits on top, but with touches disabled it passes each
        // event on to viewAbove.
        viewBehind.behindEnabled = false;
        addView(viewAbove, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(viewBehind, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setContent(View content) {
        viewAbove.addView(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setMenu(View menu) {
        viewBehind.addView(menu, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** A drag from the left edge opens the menu, a drag to the left closes it. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downOffset = viewAbove.offset;
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            float dx = ev.getX() - downX;
            // On the content page, only a rightward drag past the slop that starts in the left
            // eighth counts, e.g. downX under 135 on a 1080-wide view. On the other pages, any
            // leftward drag past the slop counts.
            dragging = viewAbove.currentPage == 1 ? dx > touchSlop && downX < getWidth() / 8f : dx < -touchSlop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The offset follows the finger from its value at the down event and is clamped to [0,
            // width]: a downOffset of 0 and a 300px move give 300.
            viewAbove.setOffset(Math.max(0, Math.min(getWidth(), downOffset + ev.getX() - downX)));
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            menuListener.scheduleRun();
        }
        return true;
    }
}
