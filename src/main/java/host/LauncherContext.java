/*
 * Wraps a Context in one public field that stays unset until assigned.
 */
package host;

import android.content.Context;

public class LauncherContext {
    public Context appContext;
}
