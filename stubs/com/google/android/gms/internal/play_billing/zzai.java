// Stand-in for com.google.android.gms.internal.play_billing.zzai, an immutable list (Play Billing Library, not served here).
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public final class zzai extends AbstractList {
    private final Object[] items;

    private zzai(Object[] items) {
        this.items = items;
    }

    /** An immutable copy of the items. */
    public static zzai zzj(Collection items) {
        return new zzai(items.toArray());
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
