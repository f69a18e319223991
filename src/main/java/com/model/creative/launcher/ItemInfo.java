/*
 * Holds one home-screen item's row: its type, the container it sits in (desktop -100, hotseat
 * -101, otherwise a folder), its page, its cell and its span in cells.
 */
package com.model.creative.launcher;

public class ItemInfo {
    public static final int CONTAINER_DESKTOP = -100;
    public static final int CONTAINER_HOTSEAT = -101;
    public static final int ITEM_TYPE_APPLICATION = 0;
    public static final int ITEM_TYPE_FOLDER = 2;
    public static final int ITEM_TYPE_APPWIDGET = 4;
    /** One of the launcher's own widgets, its kind in the row's title. */
    public static final int ITEM_TYPE_CUSTOM_APPWIDGET = 5;

    /**
     * A value of -1 marks an item not yet stored or placed, and a new item spans one cell each
     * way.
     */
    public long id = -1;
    public int itemType;
    public long container = -1;
    public long screenId = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;

    public void unbind() {
    }
}
