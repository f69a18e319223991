package com.model.creative.launcher;

final class Folder$OnScrollFinishedListener implements OnAlarmListener {
    final Folder this$0;
    private final DropTarget$DragObject mDragObject;

    public Folder$OnScrollFinishedListener(Folder this$0, DropTarget$DragObject mDragObject) {
        this.this$0 = this$0;
        this.mDragObject = mDragObject;
    }

    /** After the pause the drag is looked at again, so it scrolls on while it stays at the edge. */
    @Override
    public final void onAlarm() {
        this$0.onDragOver(mDragObject);
    }
}
