// Stand-in for the billing library's client class that is built on a Context (Play Billing Library, not served here).
package com.android.billingclient.api;

import android.content.Context;

public class l0_2 {
    public l0_2(Context context) {
    }
}
