package com.widgetbox.lib.framewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A photo slot of a frame; in edit mode it shows its editing controls.
 */
public class AddImageView extends ImageView {
    public boolean editMode;

    public AddImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
