package styles;

import android.content.Context;

import app.grid.AppGridAdapter;
import app.grid.WidgetStyle;

public final class DateHelper {
    /**
     * The free-style widget's layout for a style number: 0 is the app grid.
     */
    public static WidgetStyle createStyle(Context context, int style) {
        switch (style) {
            case 0:
                return new AppGridAdapter(context);
            default:
                return null; // gap: style 1 and the others
        }
    }
}
