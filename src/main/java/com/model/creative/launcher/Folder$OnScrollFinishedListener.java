package com.model.creative.launcher;

final class Folder$OnScrollFinishedListener implements OnAlarmListener {
    final Folder this$0;
    private final DropTarget$DragObject mDragObject;

    public Folder$OnScrollFinishedListener(Folder this$0, DropTarget$DragObject mDragObject) {
        this.this$0 = this$0;
        this.mDragObject = mDragObject;
    }

    @Override
    public final void onAlarm() {
        // gap
    }
}
