/*
 * A preference whose widget frame shows a view supplied later. setWidgetLayout stores the view and
 * calls notifyChanged to rebind, and each bind that has no view yet posts the visible listener
 * instead.
 */
package com.model.creative.launcher.setting.sub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

public class CustomPreference extends Preference {
    private View mWidgetView;
    private CustomPreference$OnPreferenceVisibleListener mVisibleListener;

    public CustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWidgetLayout(View view) {
        mWidgetView = view;
        notifyChanged();
    }

    public void setOnPreferenceVisibleListener(CustomPreference$OnPreferenceVisibleListener listener) {
        mVisibleListener = listener;
    }

    /** The first bind asks the listener for the widget; later binds show it in the widget frame. */
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        ViewGroup frame = (ViewGroup) holder.findViewById(android.R.id.widget_frame);
        if (mWidgetView == null) {
            if (mVisibleListener != null) {
                // Posting runs the listener after this bind returns, and each bind made while no
                // widget is set posts it again.
                holder.itemView.post(mVisibleListener::onPreferenceVisible);
            }
        } else if (frame != null) {
            // A view can have only one parent, and a recycled row may still hold it. It is
            // detached before addView, which would otherwise throw.
            if (mWidgetView.getParent() != null) {
                ((ViewGroup) mWidgetView.getParent()).removeView(mWidgetView);
            }
            frame.removeAllViews();
            frame.addView(mWidgetView);
            frame.setVisibility(View.VISIBLE);
        }
    }
}
