package com.model.creative.launcher;

/** The drag in progress: where it is in the drag layer, its picture and the item it carries. */
public class DropTarget$DragObject {
    public int x;
    public int y;
    public DragView dragView;
    public Object dragInfo;
}
