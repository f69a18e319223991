package com.model.creative.launcher;

import com.model.creative.launcher.notificationbadge.badge.PackageKey;

import java.util.HashSet;
import java.util.Set;

final class AppsCustomizePagedView$10 extends Workspace$29 {
    public AppsCustomizePagedView$10(PackageKey key, Set packages, HashSet items) {
        super(key, packages, items);
    }
}
