/*
 * Caches the icon, title and check box views of one choice row.
 */
package app.ui.choice;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
    public ImageView icon;
    public TextView title;
    public CheckBox checkBox;
}
