package widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.model.creative.launcher.Launcher;
import com.model.creative.widget.OSWidgetContainer;

/**
 * Base of the launcher's own widget views: a content container with the widget's title in a
 * footer below it. The owner calls setupViews once the view is created.
 */
public class WidgetBaseView extends FrameLayout {
    public final Launcher activity;
    public OSWidgetContainer container;
    public TextView footer;
    /** The widget's size in workspace cells; 0 until the owner sets it. */
    public int spanX;
    public int spanY;

    public WidgetBaseView(Context context) {
        super(context);
        this.activity = (Launcher) context;
    }

    public String getTitle() {
        return "";
    }

    public void setupViews() {
        // gap: the plainest frame, container over a title footer
        removeAllViews();
        container = new OSWidgetContainer(getContext());
        addView(container, new FrameLayout.LayoutParams(-1, -1));
        footer = new TextView(getContext());
        footer.setText(getTitle());
        addView(footer, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
    }

    public void loadToday() {
    }
}
