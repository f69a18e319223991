/*
 * A launcher icon view with the icon above the title, sized from the platform app icon size times
 * a scale; the tag holds the item shown. setBadge toggles a red dot drawn over the icon's
 * top-right corner after the normal drawing. setTextVisibility hides the title through its text
 * alpha.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class BubbleTextView extends TextView {
    public boolean mNoSelectedState;
    /**
     * Static, so every icon shares one paint; its colour is set before each use.
     */
    private static final Paint sBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean mShowBadge;
    private Drawable mIcon;
    private float mIconScale = 1f;

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyFromShortcutInfo(ShortcutInfo info, IconCache iconCache) {
        setTag(info);
        applyCompoundDrawables(new BitmapDrawable(getResources(), info.getIcon(iconCache)));
        setText(info.title);
    }

    public void setBadge(boolean show) {
        // Redraws only when the value actually changes.
        if (mShowBadge != show) {
            mShowBadge = show;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No badge is drawn before an icon has been applied.
        if (mShowBadge && mIcon != null) {
            // The dot's radius is an eighth of the icon width, and the dot sits inside the icon's
            // right edge, taking the icon as centred. In a 200 px wide view with a 96 px icon, the
            // radius is 12, the right edge 148, and the centre (136, paddingTop + 12).
            float radius = mIcon.getBounds().width() / 8f;
            float right = (getWidth() + mIcon.getBounds().width()) / 2f;
            sBadgePaint.setColor(0xffe53935);
            canvas.drawCircle(right - radius, getPaddingTop() + radius, radius, sBadgePaint);
        }
    }

    public void applyFromApplicationInfo(AppInfo info) {
        applyCompoundDrawables(new BitmapDrawable(getResources(), info.iconBitmap));
        setText(info.title);
        setTag(info);
    }

    /** Shows the icon above the title at the app icon size times the icon scale. */
    public void applyCompoundDrawables(Drawable icon) {
        mIcon = icon;
        // For example, a 48 px app icon size at scale 1.25 gives 60 px.
        int size = (int) (getResources().getDimensionPixelSize(android.R.dimen.app_icon_size) * mIconScale);
        // setCompoundDrawables needs the bounds already set, unlike its WithIntrinsicBounds
        // variant.
        icon.setBounds(0, 0, size, size);
        setCompoundDrawables(null, icon, null, null);
    }

    public void updateIconScale(float scale) {
        mIconScale = scale;
        if (mIcon != null) {
            // Reapplies the stored icon so the new size takes effect at once. Before any icon is
            // applied, the scale waits for the next apply.
            applyCompoundDrawables(mIcon);
        }
    }

    /** Hides or shows the title by its text alpha, keeping its place. */
    public void setTextVisibility(boolean visible) {
        int color = getCurrentTextColor();
        // Only the alpha byte changes, and showing always sets full alpha. For example, 0x80336699
        // hides as 0x00336699 and shows again as 0xff336699.
        setTextColor(visible ? (color | 0xff000000) : (color & 0x00ffffff));
    }
}
