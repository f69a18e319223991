/*
 * A selectable app entry: a fixed component and label, plus a mutable selected flag.
 */
package select;

import android.content.ComponentName;

public class AppItem {
    public boolean selected;
    public final ComponentName component;
    public final String label;

    public AppItem(ComponentName component, String label) {
        this.component = component;
        this.label = label;
    }

    @Override
    public String toString() {
        // Returns the label, so list widgets that show toString display the app's name.
        return label;
    }
}
