/*
 * A frame holding the apps view. Once inflated, it routes taps on voice_button to a SharedCallback
 * in mode 0. getLauncher returns a host's context.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AppsCustomizeTabHost extends FrameLayout {

    public AppsCustomizeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs after inflation because voice_button only exists once the children are
        // inflated.
        findViewById(R.id.voice_button).setOnClickListener(v -> new SharedCallback(this, 0).onComplete());
    }

    static Context getLauncher(AppsCustomizeTabHost host) {
        return host.getContext();
    }
}
