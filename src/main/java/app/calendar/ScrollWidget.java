/*
 * Builds one hidden white TextView per sidebar tip at construction and sets current to -1, so the
 * first run of scrollRunnable shows tip 0. The runnable reposts itself every 3000 ms until
 * autoScroll is false. The first post must come from the caller.
 */
package app.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.model.creative.launcher.R;

/** Shows the sidebar's tips one at a time, moving on every three seconds while autoScroll is on. */
public class ScrollWidget extends FrameLayout {
    public boolean autoScroll;
    public int current;
    /**
     * Each run shows only the child at current and hides the others; with 3 tips, current cycles
     * 0, 1, 2, 0.
     */
    public final Runnable scrollRunnable = () -> {
        // Returning here ends the chain, so turning autoScroll back on needs a fresh post.
        if (!autoScroll || getChildCount() == 0) {
            return;
        }
        current = (current + 1) % getChildCount();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == current ? VISIBLE : GONE);
        }
        postDelayed(this.scrollRunnable, 3000);
    };

    public ScrollWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (String tip : getResources().getStringArray(R.array.sidebar_tips_i11)) {
            TextView view = new TextView(context);
            view.setText(tip);
            view.setTextColor(0xFFFFFFFF);
            view.setVisibility(GONE);
            addView(view);
        }
        current = -1;
    }
}
