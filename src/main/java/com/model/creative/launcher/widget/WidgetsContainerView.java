/*
 * Shows a scrolling list of widget rows over a dark, nearly opaque background. Each row is a
 * square preview from a WidgetPreviewLoader beside the widget's label. setWidgets replaces all
 * rows, handing the old previews back to the loader first.
 */
package com.model.creative.launcher.widget;

import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.model.creative.launcher.WidgetPreviewLoader;

import java.util.List;

public class WidgetsContainerView extends FrameLayout {
    private final LinearLayout mContent;

    public WidgetsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha F0 leaves the panel slightly see-through.
        setBackgroundColor(0xF0202020);
        mContent = new LinearLayout(context);
        mContent.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(mContent);
        addView(scroll);
    }

    /** Shows the widgets; the rows shown before give their previews back to the loader. */
    public void setWidgets(List<AppWidgetProviderInfo> widgets, WidgetPreviewLoader loader, View.OnClickListener l) {
        for (int i = 0; i < mContent.getChildCount(); i++) {
            // Child 0 of every row is its preview, since it is added before the label.
            loader.recycle((ImageView) ((LinearLayout) mContent.getChildAt(i)).getChildAt(0));
        }
        mContent.removeAllViews();
        int size = loader.mPreviewSize;
        for (AppWidgetProviderInfo info : widgets) {
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            // The tag carries the widget's info to the shared click listener, which receives the
            // row.
            row.setTag(info);
            row.setOnClickListener(l);
            ImageView preview = new ImageView(getContext());
            row.addView(preview, size, size);
            loader.loadPreview(info, preview);
            TextView label = new TextView(getContext());
            label.setText(info.loadLabel(getContext().getPackageManager()));
            label.setTextColor(0xFFFFFFFF);
            row.addView(label);
            mContent.addView(row);
        }
    }

    public boolean isEmpty() {
        // True before the first setWidgets, and after one with an empty list.
        return mContent.getChildCount() == 0;
    }
}
