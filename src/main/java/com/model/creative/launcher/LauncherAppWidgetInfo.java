package com.model.creative.launcher;

import android.appwidget.AppWidgetHostView;

public class LauncherAppWidgetInfo extends ItemInfo {
    public int appWidgetId;
    public AppWidgetHostView hostView;

    public LauncherAppWidgetInfo() {
        itemType = ITEM_TYPE_APPWIDGET;
    }

    @Override
    public void unbind() {
        hostView = null;
    }
}
