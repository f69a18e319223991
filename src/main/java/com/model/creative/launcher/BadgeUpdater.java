/*
 * An operator for a walk over launcher items that shows a badge on each icon whose item is in
 * items and clears it on every other icon. Views that are not a BubbleTextView are skipped, and
 * returning false keeps the walk going.
 */
package com.model.creative.launcher;

import android.view.View;

import java.util.HashSet;

final class BadgeUpdater implements Workspace$ItemOperator {
    final PagedView pagedView;
    final HashSet items;

    public BadgeUpdater(PagedView pagedView, HashSet items) {
        this.pagedView = pagedView;
        this.items = items;
    }

    @Override
    public boolean evaluate(ItemInfo info, View view) {
        if (view instanceof BubbleTextView) {
            ((BubbleTextView) view).setBadge(items.contains(info));
        }
        return false;
    }
}
