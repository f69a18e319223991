/*
 * An operator for a walk over launcher items that gathers into items each item whose package key
 * is in packages. The same key object is reused for every item and refreshed from it before the
 * lookup.
 */
package com.model.creative.launcher;

import android.view.View;

import com.model.creative.launcher.notificationbadge.badge.PackageKey;

import java.util.HashSet;
import java.util.Set;

class BadgeCollector implements Workspace$ItemOperator {
    final PackageKey key;
    final Set packages;
    final HashSet items;

    public BadgeCollector(PackageKey key, Set packages, HashSet items) {
        this.key = key;
        this.packages = packages;
        this.items = items;
    }

    @Override
    public boolean evaluate(ItemInfo info, View view) {
        // The key is only looked up when it could be filled from this item.
        if (key.updateFromItemInfo(info) && packages.contains(key)) {
            items.add(info);
        }
        // Returning false keeps the walk going over every item.
        return false;
    }
}
