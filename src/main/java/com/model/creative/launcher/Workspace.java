package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class Workspace extends PagedView {

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hands each page's items to op, until op returns true. */
    public void mapOverItems(boolean recurse, Workspace$ItemOperator op) {
        for (int page = 0; page < getChildCount(); page++) {
            ViewGroup layout = (ViewGroup) getPageAt(page);
            for (int i = 0; i < layout.getChildCount(); i++) {
                View view = layout.getChildAt(i);
                if (view.getTag() instanceof ItemInfo && op.evaluate((ItemInfo) view.getTag(), view)) {
                    return;
                }
            }
        }
    }

    public void setWorkspaceScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
