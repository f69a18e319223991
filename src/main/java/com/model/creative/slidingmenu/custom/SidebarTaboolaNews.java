/*
 * A full-width card of white text on a translucent white background. reload fills it from a fixed
 * string resource, so it stays empty until reload is first called.
 */
package com.model.creative.slidingmenu.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.model.creative.launcher.R;

/**
 * Stands in for the sidebar's outside news feed: a plain card with no network.
 */
public class SidebarTaboolaNews extends FrameLayout {
    public final TextView newsView;

    public SidebarTaboolaNews(Context context, AttributeSet attrs) {
        super(context, attrs);
        newsView = new TextView(context);
        newsView.setTextColor(0xFFFFFFFF);
        newsView.setBackgroundColor(0x33FFFFFF);
        // The card matches the parent's width, and its height wraps the text.
        addView(newsView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void reload() {
        newsView.setText(R.string.sidebar_news_i11);
    }
}
