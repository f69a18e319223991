/*
 * A mutable pair of a package name and an Intent.
 */
package shortcuts;

import android.content.Intent;

public class ShortcutItem {
    public String packageName;
    public Intent intent;
}
