/*
 * A BadgeCollector that adds nothing, passing the key, the package set and the result set straight
 * through.
 */
package com.model.creative.launcher;

import com.model.creative.launcher.notificationbadge.badge.PackageKey;

import java.util.HashSet;
import java.util.Set;

final class AppsBadgeCollector extends BadgeCollector {
    public AppsBadgeCollector(PackageKey key, Set packages, HashSet items) {
        super(key, packages, items);
    }
}
