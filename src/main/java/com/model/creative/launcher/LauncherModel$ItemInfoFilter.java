/*
 * Selects a shortcut by its folder, null on the workspace, and component.
 */
package com.model.creative.launcher;

import android.content.ComponentName;

public interface LauncherModel$ItemInfoFilter {
    boolean filterItem(FolderInfo parent, ItemInfo info, ComponentName cn);
}
