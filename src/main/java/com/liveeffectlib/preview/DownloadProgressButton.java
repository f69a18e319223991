/*
 * A text button that stores a state code and a progress value and redraws on each change.
 * setProgress also replaces the label. PreviewActivity sets state 1 when a download starts and
 * state 3 when the item is already downloaded.
 */
package com.liveeffectlib.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DownloadProgressButton extends TextView {
    public int state;
    public int progress;

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public void setProgress(String text, int progress) {
        this.progress = progress;
        setText(text);
        invalidate();
    }
}
