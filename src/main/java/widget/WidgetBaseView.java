package widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.model.creative.launcher.Launcher;
import com.model.creative.widget.OSWidgetContainer;
import com.weather.widget.WeatherUpdateListener;
import com.weather.widget.WidgetWeatherActivity;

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
        if (this instanceof WeatherUpdateListener) {
            addOnAttachStateChangeListener(WidgetWeatherActivity.LISTEN_WHILE_ATTACHED);
        }
    }

    public String getTitle() {
        return "";
    }

    public void setupViews() {
        removeAllViews();
        container = new OSWidgetContainer(getContext());
        addView(container, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        footer = new TextView(getContext());
        footer.setText(getTitle());
        footer.setTextColor(Color.WHITE);
        addView(footer, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The container takes the height that the footer leaves, in pixels, so that the content
        // can share it out.
        if (container != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int footerHeight = 0;
            if (footer != null && footer.getVisibility() != GONE) {
                footer.measure(0, 0);
                footerHeight = footer.getMeasuredHeight();
            }
            container.getLayoutParams().height = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - footerHeight);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void loadToday() {
    }
}
