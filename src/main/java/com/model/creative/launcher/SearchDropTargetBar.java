package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SearchDropTargetBar extends FrameLayout {

    public SearchDropTargetBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hideSearchBar() {
        setVisibility(INVISIBLE);
    }

    public void showSearchBar() {
        setVisibility(VISIBLE);
    }
}
