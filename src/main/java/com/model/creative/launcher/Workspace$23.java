package com.model.creative.launcher;

import android.view.View;

import java.util.HashSet;

final class Workspace$23 implements Workspace$ItemOperator {
    final Workspace this$0;
    final HashSet items;

    public Workspace$23(Workspace this$0, HashSet items) {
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
