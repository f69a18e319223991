package com.model.creative.launcher.setting.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;

public class CustomPreference extends Preference {
    private View mWidgetView;

    public CustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWidgetLayout(View view) {
        mWidgetView = view;
        // gap: shown in the preference's widget frame
        notifyChanged();
    }
}
