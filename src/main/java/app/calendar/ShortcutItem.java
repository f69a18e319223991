/*
 * Holds one resolved shortcut for ShortcutView: the launcher ShortcutInfo with its launch intent,
 * plus the title, the component name as text, and the icon bitmap shown on its button.
 */
package app.calendar;

import android.graphics.Bitmap;

import com.model.creative.launcher.ShortcutInfo;

public final class ShortcutItem {
    public final ShortcutInfo info;
    public final CharSequence title;
    public final String componentName;
    public final Bitmap icon;

    public ShortcutItem(ShortcutInfo info, CharSequence title, String componentName, Bitmap icon) {
        this.info = info;
        this.title = title;
        this.componentName = componentName;
        this.icon = icon;
    }
}
