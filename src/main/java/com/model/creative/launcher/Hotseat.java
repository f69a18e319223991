package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The row of apps under the workspace, beside the all apps button. */
public class Hotseat extends LinearLayout {
    private CellLayout mContent;

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = findViewById(R.id.layout);
        mContent.setGridSize(4, 1);
    }

    public CellLayout getLayout() {
        return mContent;
    }
}
