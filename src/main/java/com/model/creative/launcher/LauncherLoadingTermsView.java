package com.model.creative.launcher;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.example.search.view.RippleView;

/** The terms shown over the launcher on the first run; its accept button's ripple ends in SharedCallback. */
public class LauncherLoadingTermsView extends FrameLayout {

    public LauncherLoadingTermsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ((RippleView) findViewById(R.id.terms_accept)).setOnRippleCompleteListener(new SharedCallback(this, 0));
    }

    static Activity getLauncherActivity(LauncherLoadingTermsView view) {
        return (Activity) view.getContext();
    }
}
