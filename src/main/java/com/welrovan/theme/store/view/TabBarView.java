/*
 * A horizontal strip of equal-width text tabs that keeps exactly the tab at the current index
 * selected. The selection changes when a tab is tapped or when a ViewPager passed to
 * setupWithViewPager changes page.
 */
package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

public class TabBarView extends LinearLayout {

    public TabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(final int index, String title, final Runnable onSelected) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        // The tap marks this tab first and then runs the callback, so the callback already sees
        // the new selection.
        tab.setOnClickListener(v -> {
            setCurrentTab(index);
            onSelected.run();
        });
        // Zero width with weight 1 splits the bar evenly. Clamping to the child count makes an
        // index past the end append the tab instead of throwing.
        addView(tab, Math.min(index, getChildCount()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    public void setCurrentTab(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    public void setupWithViewPager(ViewPager pager) {
        // Only page-to-tab sync is set up here. Tapping a tab moves the pager only if onSelected
        // does that itself.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
            }
        });
    }
}
