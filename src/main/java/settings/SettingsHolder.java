/*
 * A RelativeLayout that has only the constructor used when it is inflated from XML.
 */
package settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SettingsHolder extends RelativeLayout {
    public SettingsHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
