package com.model.creative.launcher;

import android.view.View;

import java.util.HashSet;

final class BadgeUpdater implements Workspace$ItemOperator {
    final Workspace workspace;
    final HashSet items;

    public BadgeUpdater(Workspace workspace, HashSet items) {
        this.workspace = workspace;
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
