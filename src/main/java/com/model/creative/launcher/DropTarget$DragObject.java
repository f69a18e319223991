package com.model.creative.launcher;

public class DropTarget$DragObject {
}
