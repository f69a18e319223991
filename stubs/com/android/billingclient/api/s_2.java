// Stand-in for the billing library's product of a product query (Play Billing Library, not served here).
package com.android.billingclient.api;

public final class s_2 {
    /** The product type, such as "inapp" or "subs". */
    public String b;
}
