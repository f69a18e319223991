// Stand-in for com.android.billingclient.api.BillingResult (Play Billing Library, not served here).
package com.android.billingclient.api;

public final class BillingResult {
    /** The response code; 0 is OK. */
    public int a;

    public BillingResult(int responseCode) {
        this.a = responseCode;
    }
}
