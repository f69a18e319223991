/*
 * For any broadcast it receives, starts SelectPhotoHideActivity with the widget_id extra copied
 * over, or 0 when the extra is absent.
 */
package com.model.creative.widget.rahmen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RahmenSelectReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent pick = new Intent(context, SelectPhotoHideActivity.class);
        pick.putExtra("widget_id", intent.getIntExtra("widget_id", 0));
        // A receiver's context is not an activity, so starting an activity from it needs a new
        // task.
        pick.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(pick);
    }
}
