/*
 * Item info for a folder: its title and its ordered shortcuts; unbind empties the shortcut list.
 */
package com.model.creative.launcher;

import java.util.ArrayList;

public class FolderInfo extends ItemInfo {
    public CharSequence title;
    public final ArrayList<ShortcutInfo> contents = new ArrayList<>();

    public FolderInfo() {
        itemType = ITEM_TYPE_FOLDER;
    }

    @Override
    public void unbind() {
        contents.clear();
    }
}
