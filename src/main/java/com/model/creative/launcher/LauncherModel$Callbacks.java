/*
 * Receivers of model results: workspace items with folders by id, the full app list, and packages
 * for badges.
 */
package com.model.creative.launcher;

import com.model.creative.launcher.util.LongArrayMap;

import java.util.ArrayList;
import java.util.Set;

public interface LauncherModel$Callbacks {
    void bindWorkspace(ArrayList<ItemInfo> items, LongArrayMap<FolderInfo> folders);

    void bindAllApplications(ArrayList<AppInfo> apps);

    void bindBadges(Set packages);
}
