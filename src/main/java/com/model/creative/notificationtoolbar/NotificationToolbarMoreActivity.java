/*
 * Shows one check box per toolbar tab, set from the stored ';'-separated flags. tabValues holds
 * true or false strings kept in step with the boxes. The done button gets an ActionClickListener
 * built on this activity.
 */
package com.model.creative.notificationtoolbar;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.model.creative.launcher.R;

import java.util.HashMap;

import app.ui.ActionClickListener;
import prefs.PreferenceHelper;

/**
 * Picks the notification toolbar's extra tabs; tabValues holds each tab key's chosen value.
 */
public class NotificationToolbarMoreActivity extends AppCompatActivity {
    /** The tab keys, in the order their values are stored. */
    public static final String[] TABS = {"TAB_ALL_APPS", "TAB_WIFI", "TAB_DATA", "TAB_BATTERY", "TAB_BOOST"};

    public final HashMap<String, Object> tabValues = new HashMap<>();
    /**
     * Points at this activity once onCreate runs.
     */
    public Activity moreActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moreActivity = this;
        String[] values = PreferenceHelper.getInstance(this).getString(PreferenceHelper.getPrefName(this),
                "pref_notification_toolbar_more", "true;true;true;true;true;").split(";");
        // The label array needs at least as many entries as TABS.
        String[] labels = getResources().getStringArray(R.array.notification_toolbar_tabs);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Each tab is shown on the toolbar ("true") or not ("false")
        for (int i = 0; i < TABS.length; i++) {
            String key = TABS[i];
            CheckBox box = new CheckBox(this);
            box.setText(labels[i]);
            // A tab is unchecked only for an exact false, and a short stored string leaves the
            // remaining tabs checked. For example, true;false; unchecks only TAB_WIFI.
            box.setChecked(i >= values.length || !"false".equals(values[i]));
            tabValues.put(key, String.valueOf(box.isChecked()));
            box.setOnCheckedChangeListener((button, checked) -> tabValues.put(key, String.valueOf(checked)));
            layout.addView(box);
        }
        Button done = new Button(this);
        done.setText(R.string.notification_toolbar_done);
        done.setOnClickListener(new ActionClickListener(this, 10));
        layout.addView(done);
        setContentView(layout);
    }
}
