package com.liveeffectlib.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.liveeffectlib.LiveEffectItem;

import java.util.ArrayList;

/**
 * Holds the effect slots being edited; each slot's view is tagged with its Integer index.
 */
public class EffectContainerView extends FrameLayout {
    public final ArrayList<LiveEffectContainerView> containerViews = new ArrayList<>();
    public int selectedIndex;

    public EffectContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEffect(LiveEffectItem item, int index) {
        // gap
    }
}
