/*
 * Runs when a folder's scroll-hint alarm fires during a drag. It pages the folder's view toward
 * the pending direction, clears the hint state, and arms the pause alarm so that a finish listener
 * runs 900 ms later with the same drag object.
 */
package com.model.creative.launcher;

final class Folder$OnScrollHintListener implements OnAlarmListener {
   final Folder folder;
   private final DropTarget$DragObject mDragObject;

    public Folder$OnScrollHintListener(Folder folder, DropTarget$DragObject mDragObject) {
        this.folder = folder;
        this.mDragObject = mDragObject;
    }

   @Override
   public final void onAlarm() {
    if(Folder.getScrollDirection(this.folder) == Folder.SCROLL_LEFT) {
        this.folder.mFolderPagedView.scrollLeft();
    }
    else if(Folder.getScrollDirection(this.folder) == Folder.SCROLL_RIGHT) {
        this.folder.mFolderPagedView.scrollRight();
    }
    else {
        // With no pending direction, nothing is scrolled and neither the hint state nor the pause
        // alarm is changed.
        return;
    }

    this.folder.mScrollHintDir = -1;
    Folder.clearScrollDirection(this.folder);
    Folder$OnScrollFinishedListener finishedListener = new Folder$OnScrollFinishedListener(this.folder, this.mDragObject);
    this.folder.mScrollPauseAlarm.setOnAlarmListener(finishedListener);
    this.folder.mScrollPauseAlarm.setAlarm(900L);
   }
}
