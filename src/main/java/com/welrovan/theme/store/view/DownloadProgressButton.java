package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The detail screen's download/apply button; state 0 means no download has started.
 */
public class DownloadProgressButton extends TextView {
    public int state;

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
