/*
 * An installed app's icon, label and package name.
 */
package apps;

import android.graphics.drawable.Drawable;

public class AppItem {
    public Drawable icon;
    public CharSequence label;
    public String packageName;
}
