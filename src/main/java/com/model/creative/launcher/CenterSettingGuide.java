/*
 * An empty FrameLayout subclass whose only constructor passes the inflation context and attributes
 * to its parent.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CenterSettingGuide extends FrameLayout {

    public CenterSettingGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
