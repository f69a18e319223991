package adapter;

import android.app.Activity;

/**
 * Keeps the activity that a list's items open their screens from.
 */
public class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
