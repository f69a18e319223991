/*
 * A sidebar card with one large white TextView for the time and long date; the text is set only
 * when update runs, so a new widget stays blank until then.
 */
package com.model.creative.slidingmenu.custom;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Date;

public class SidebarClockWidget extends FrameLayout {
    public final TextView timeView;

    public SidebarClockWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        timeView = new TextView(context);
        timeView.setTextColor(0xFFFFFFFF);
        timeView.setTextSize(28);
        addView(timeView);
    }

    public void update() {
        Date now = new Date();
        // Both formats follow the device's locale and 12/24-hour setting, with the time on the
        // first line and the date on the second.
        timeView.setText(DateFormat.getTimeFormat(getContext()).format(now) + "\n"
                + DateFormat.getLongDateFormat(getContext()).format(now));
    }
}
