package com.model.creative.slidingmenu.lib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.effects.MultiListener;

/**
 * The sliding menu's content layer; it pages between menu, content and secondary menu.
 */
public class CustomViewAbove extends FrameLayout {
    public CustomViewBehind viewBehind;
    public SlidingMenu menu;
    public final pager.PageSelectedListener pageListener = new MultiListener(this);
    // 0: menu, 1: content, 2: secondary menu
    public int currentPage = 1;
    public float offset;
    private ValueAnimator animator;

    public CustomViewAbove(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Slides to the page; the menu's offset is its width on page 0 and 0 on the others. */
    public void setCurrentItem(int page) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, page == 0 ? getWidth() : 0).setDuration(250);
        animator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        animator.start();
        if (page != currentPage) {
            currentPage = page;
            pageListener.onPageSelected(page);
            menu.menuListener.onPageSelected(page);
        }
    }

    public void setOffset(float offsetX) {
        offset = offsetX;
        if (menu.offsetListener != null) {
            menu.offsetListener.onOffsetChanged(offsetX);
        }
    }
}
