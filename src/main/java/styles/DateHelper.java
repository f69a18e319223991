package styles;

import android.content.Context;

import app.grid.AppGridAdapter;
import app.grid.WidgetStyle;

public final class DateHelper {
    /**
     * The free-style widget's layout for a style number: 0 is the app grid, 1 the compact app grid.
     */
    public static WidgetStyle createStyle(Context context, int style) {
        switch (style) {
            case 0:
                return new AppGridAdapter(context);
            case 1:
                AppGridAdapter compact = new AppGridAdapter(context);
                compact.setCompactMode();
                return compact;
            default:
                return null;
        }
    }
}
