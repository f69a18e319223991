package com.model.creative.launcher;

import android.content.Context;
import android.view.View;

public class DragView extends View {

    public DragView(Context context) {
        super(context);
    }
}
