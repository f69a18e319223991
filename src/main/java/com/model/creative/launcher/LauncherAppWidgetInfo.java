package com.model.creative.launcher;

public class LauncherAppWidgetInfo extends ItemInfo {
}
