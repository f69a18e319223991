package com.model.creative.launcher;

final class Folder$OnScrollHintListener implements OnAlarmListener {
   final Folder this$0;
   private final DropTarget$DragObject mDragObject;

    public Folder$OnScrollHintListener(Folder this$0, DropTarget$DragObject mDragObject) {
        this.this$0 = this$0;
        this.mDragObject = mDragObject;
    }

   @Override
   public final void onAlarm() {
    // Direction 0 scrolls left and 1 scrolls right. Any other value returns, leaving the hint and
    // alarm untouched.
    if(Folder.getScrollDirection(this.this$0) == 0) {
        this.this$0.mFolderPagedView.scrollLeft();
    }
    else if(Folder.getScrollDirection(this.this$0) == 1) {
        this.this$0.mFolderPagedView.scrollRight();
    }
    else {
        return;
    }

    // After a scroll the hint and direction are reset. The pause alarm is then re-armed for 900 ms
    // with a finish listener for the same drag.
    this.this$0.mScrollHintDir = -1;
    Folder.clearScrollDirection(this.this$0);
    Folder$OnScrollFinishedListener finishedListener = new Folder$OnScrollFinishedListener(this.this$0, this.mDragObject);
    this.this$0.mScrollPauseAlarm.setOnAlarmListener(finishedListener);
    this.this$0.mScrollPauseAlarm.setAlarm(900L);
   }
}
