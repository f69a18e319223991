package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;

public class AppsCustomizePagedView extends PagedView {

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void mapOverItems(boolean recurse, Workspace$ItemOperator op) {
        // gap
    }
}
