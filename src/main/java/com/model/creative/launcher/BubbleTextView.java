package com.model.creative.launcher;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class BubbleTextView extends TextView {
    public boolean mNoSelectedState;
    private Drawable mIcon;
    private float mIconScale = 1f;

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyFromShortcutInfo(ShortcutInfo info, IconCache iconCache) {
        setTag(info);
        // gap: icon and title from the cache
    }

    public void applyFromApplicationInfo(AppInfo info) {
        applyCompoundDrawables(new BitmapDrawable(getResources(), info.iconBitmap));
        setText(info.title);
        setTag(info);
    }

    /** Shows the icon above the title at the app icon size times the icon scale. */
    public void applyCompoundDrawables(Drawable icon) {
        mIcon = icon;
        int size = (int) (getResources().getDimensionPixelSize(android.R.dimen.app_icon_size) * mIconScale);
        icon.setBounds(0, 0, size, size);
        setCompoundDrawables(null, icon, null, null);
    }

    public void updateIconScale(float scale) {
        mIconScale = scale;
        if (mIcon != null) {
            applyCompoundDrawables(mIcon);
        }
    }

    /** Hides or shows the title by its text alpha, keeping its place. */
    public void setTextVisibility(boolean visible) {
        int color = getCurrentTextColor();
        setTextColor(visible ? (color | 0xff000000) : (color & 0x00ffffff));
    }
}
