// Stand-in for com.android.billingclient.api.ProxyBillingActivityV2 (Play Billing Library, not served here).
package com.android.billingclient.api;

import android.os.ResultReceiver;

import androidx.activity.ComponentActivity;

public class ProxyBillingActivityV2 extends ComponentActivity {
    /** Gets the billing response code of the dialog shown. */
    public ResultReceiver c;
}
