/*
 * Mutable holder for a drag's touch point, its view and its payload.
 */
package com.model.creative.launcher;

public class DropTarget$DragObject {
    public int x;
    public int y;
    public DragView dragView;
    public Object dragInfo;
}
