package com.liveeffectlib.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.wallpaper.EffectListAdapter;

/**
 * One effect slot, listing the effects that can go into it.
 */
public class LiveEffectContainerView extends FrameLayout {
    public EffectListAdapter adapter;

    public LiveEffectContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
