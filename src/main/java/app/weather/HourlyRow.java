/*
 * Groups the time, weather icon and temperature views of one hourly forecast row; all three are
 * fixed once the row is built.
 */
package app.weather;

import android.widget.ImageView;
import android.widget.TextView;

public class HourlyRow {
    public final TextView timeText;
    public final ImageView iconView;
    public final TextView tempText;

    public HourlyRow(TextView timeText, ImageView iconView, TextView tempText) {
        this.timeText = timeText;
        this.iconView = iconView;
        this.tempText = tempText;
    }
}
