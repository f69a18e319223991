// Stand-in for the billing library's client class that is built on a Context (Play Billing Library, not served here).
// No store answers here: a query finds nothing, and nothing is bought.
package com.android.billingclient.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.util.Dispatcher;

public class l0_2 {
    public l0_2(Context context) {
    }

    /** The details of the given products, all of one type, as the query's params keep them: none. */
    public List queryProductDetails(ArrayList products) {
        Dispatcher params = new Dispatcher(null, 4);
        params.setProducts(products);
        return new ArrayList();
    }
}
