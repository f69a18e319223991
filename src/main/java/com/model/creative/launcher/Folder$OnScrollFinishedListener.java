package com.model.creative.launcher;

final class Folder$OnScrollFinishedListener implements OnAlarmListener {
    final Folder folder;
    private final DropTarget$DragObject mDragObject;

    public Folder$OnScrollFinishedListener(Folder folder, DropTarget$DragObject mDragObject) {
        this.folder = folder;
        this.mDragObject = mDragObject;
    }

    /** After the pause the drag is looked at again, so it scrolls on while it stays at the edge. */
    @Override
    public final void onAlarm() {
        folder.onDragOver(mDragObject);
    }
}
