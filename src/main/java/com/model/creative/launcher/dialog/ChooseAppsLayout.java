package com.model.creative.launcher.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.model.creative.launcher.R;

/** Lists the apps that can answer an icon's intent, with a box to keep the choice. */
public class ChooseAppsLayout extends FrameLayout {

    public ChooseAppsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSetDefault() {
        return ((CheckBox) findViewById(R.id.choose_apps_set_default)).isChecked();
    }
}
