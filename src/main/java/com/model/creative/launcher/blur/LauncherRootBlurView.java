/*
 * Shows a backdrop as its background without animation. It also keeps a weak reference to a drag
 * view.
 */
package com.model.creative.launcher.blur;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

public class LauncherRootBlurView extends View {
    /**
     * The weak reference does not keep the drag view alive.
     */
    public WeakReference<View> mDragViewWeak;

    public LauncherRootBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackgroundDrawableNoAnimator(Drawable drawable) {
        setBackground(drawable);
    }
}
