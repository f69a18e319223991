/*
 * A LongSparseArray under the launcher's own name, adding no members.
 */
package com.model.creative.launcher.util;

import android.util.LongSparseArray;

public class LongArrayMap<E> extends LongSparseArray<E> {
}
