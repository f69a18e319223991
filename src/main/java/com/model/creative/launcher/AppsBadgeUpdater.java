package com.model.creative.launcher;

import android.view.View;

import java.util.HashSet;

final class AppsBadgeUpdater implements Workspace$ItemOperator {
    final AppsCustomizePagedView this$0;
    final HashSet items;

    public AppsBadgeUpdater(AppsCustomizePagedView this$0, HashSet items) {
        this.this$0 = this$0;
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
