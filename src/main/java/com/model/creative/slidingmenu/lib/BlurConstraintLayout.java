/*
 * A ConstraintLayout that adds no behaviour; its constructor only hands its arguments on to
 * ConstraintLayout.
 */
package com.model.creative.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class BlurConstraintLayout extends ConstraintLayout {
    public BlurConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
