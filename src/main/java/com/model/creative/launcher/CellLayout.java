package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class CellLayout extends ViewGroup {

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // gap
    }

    public void clearFolderLeaveBehind() {
        // gap
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int cellVSpan = 1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
