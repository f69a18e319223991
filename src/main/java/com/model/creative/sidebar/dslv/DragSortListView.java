package com.model.creative.sidebar.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class DragSortListView extends ListView {
    public float dragScale = 1.0f;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean startDrag(int position, int dragFlags, int deltaX, int deltaY) {
        return false; // gap
    }

    public void removeItem(int position) {
        // gap
    }

    public boolean stopDrag(boolean remove) {
        return false; // gap
    }
}
