package com.model.creative.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.model.creative.slidingmenu.custom.SidebarClockWidget;
import com.model.creative.slidingmenu.custom.SidebarTaboolaNews;

import java.util.HashSet;

import app.calendar.ScrollWidget;
import app.calendar.ShortcutView;

public class SidebarLayoutCustom extends FrameLayout {
    // views that follow the sidebar's horizontal offset
    public final HashSet translationViews = new HashSet();
    public BlurConstraintLayout blurLayout;
    public boolean loading;
    public boolean pendingLoad = true;
    public ProgressBar loadingBar;
    public ShortcutView shortcutView;
    public SidebarTaboolaNews taboolaNews;
    public SidebarClockWidget clockWidget;
    public ScrollWidget scrollWidget;

    public SidebarLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
