package com.model.creative.launcher;

import android.appwidget.AppWidgetHostView;

public class LauncherAppWidgetInfo extends ItemInfo {
    public int appWidgetId;
    /** The kind of an own widget: its label's index in R.array.launcher_widgets. */
    public int kind;
    public AppWidgetHostView hostView;

    public LauncherAppWidgetInfo() {
        itemType = ITEM_TYPE_APPWIDGET;
    }

    @Override
    public void unbind() {
        hostView = null;
    }
}
