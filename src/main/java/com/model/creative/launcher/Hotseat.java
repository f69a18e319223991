/*
 * A panel whose inflated child cell layout is fixed at four columns by one row and returned by
 * getLayout, which gives null before inflation ends.
 */
package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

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
