/*
 * Sends a PendingIntent with only the given options Bundle. Code is 0, and the fill-in intent,
 * finish callback, handler and required permission are all null.
 */
package common;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

public final class PendingIntents {
    public static void send(PendingIntent pendingIntent, Context context, Bundle options) throws PendingIntent.CanceledException {
        pendingIntent.send(context, 0, null, null, null, null, options);
    }
}
