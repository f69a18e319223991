// Stand-in for com.google.android.gms.internal.play_billing.zzb (Play Billing Library, not served here).
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingResult;

public final class zzb {
    /** The billing result an activity result carries; 6 (ERROR) when it carries none. */
    public static BillingResult zze(Intent intent, String tag) {
        if (intent == null) {
            zzk(tag, "Got null intent!");
            return new BillingResult(6);
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return new BillingResult(6);
        }
        return new BillingResult(extras.getInt("RESPONSE_CODE", 6));
    }

    /** Logs a warning. */
    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }
}
