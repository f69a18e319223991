/*
 * Thin wrappers over two system calls. The query passes its arguments straight through, and the
 * service start swallows failures.
 */
package com.model.creative.launcher;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public final class SystemCalls {
    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, Bundle queryArgs) {
        // This uses the Bundle query-arguments overload, with no cancellation signal.
        return resolver.query(uri, projection, queryArgs, null);
    }

    public static void startService(Context context, Intent intent) {
        try {
            // Any exception from the start is printed and dropped, so callers never see a failure.
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
