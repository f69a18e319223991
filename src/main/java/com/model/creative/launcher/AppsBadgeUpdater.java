package com.model.creative.launcher;

import android.view.View;

import java.util.HashSet;

final class AppsBadgeUpdater implements Workspace$ItemOperator {
    final AppsCustomizePagedView appsView;
    final HashSet items;

    public AppsBadgeUpdater(AppsCustomizePagedView appsView, HashSet items) {
        this.appsView = appsView;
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
