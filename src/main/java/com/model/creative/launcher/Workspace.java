package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;

public class Workspace extends PagedView {

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void mapOverItems(boolean recurse, Workspace$ItemOperator op) {
        // gap
    }

    public void setWorkspaceScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
