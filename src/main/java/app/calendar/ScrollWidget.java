package app.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScrollWidget extends FrameLayout {
    public boolean autoScroll;
    public final Runnable scrollRunnable = () -> {
        // gap
    };

    public ScrollWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
