/*
 * A folder panel that fades in and out on the drag layer and runs the drags of its own items.
 * fromXml inflates it and fills its paged grid from the FolderInfo in list order; animateOpen
 * attaches it to the drag layer if needed, and a closing fade detaches it when FolderAnimListener
 * reports the end. A long press marks the item as dragged and hides it, and the drag layer then
 * calls onDragMove and onDrop. Leaving the panel arms an exit alarm, and resting near an edge arms
 * a scroll hint alarm. A new name is written to the info, the icon label and the database.
 */
package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Folder extends LinearLayout implements View.OnLongClickListener {
    /**
     * Values for mCurrentScrollDir and mScrollHintDir; -1 means no scroll.
     */
    static final int SCROLL_LEFT = 0;
    static final int SCROLL_RIGHT = 1;
    static final int ON_EXIT_CLOSE_DELAY = 400;
    static final int SCROLL_HINT_DURATION = 500;

    public FolderPagedView mFolderPagedView;
    /**
     * The direction the hint alarm was last armed for, or -1; comparing against it keeps the alarm
     * from being re-armed on every move in the same zone.
     */
    public int mScrollHintDir = -1;
    public final Alarm mScrollPauseAlarm = new Alarm();
    private final Alarm mOnScrollHintAlarm = new Alarm();
    private final Alarm mOnExitAlarm = new Alarm();
    private int mState;
    private int mCurrentScrollDir = -1;
    /**
     * True from animateClosed until that fade ends, so only a closing fade detaches the panel.
     */
    private boolean mClosing;
    /**
     * Whether the last drag move was over the panel; the exit alarm is armed only on the move that
     * leaves it.
     */
    private boolean mDragInFolder;
    private Launcher mLauncher;
    FolderInfo mInfo;
    private FolderIcon mFolderIcon;
    FolderEditText mFolderName;
    /**
     * The dragged item's data and view: set by onLongClick, cleared by onDrop or completeDragExit.
     */
    private ShortcutInfo mCurrentDragInfo;
    private View mCurrentDragView;

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static Folder fromXml(Launcher launcher, FolderInfo info, FolderIcon icon) {
        // Inflated with the drag layer as layout parent but not attached; animateOpen attaches it.
        Folder folder = (Folder) launcher.getLayoutInflater().inflate(R.layout.user_folder, launcher.mDragLayer, false);
        folder.mLauncher = launcher;
        folder.mInfo = info;
        folder.mFolderIcon = icon;
        folder.mFolderName.setText(info.title);
        // Rank is the list index, so the pages fill in list order.
        for (int rank = 0; rank < info.contents.size(); rank++) {
            BubbleTextView item = launcher.createIcon();
            item.applyFromShortcutInfo(info.contents.get(rank), Launcher.getIconCache(launcher));
            item.setTextColor(0xff212121);
            item.setOnLongClickListener(folder);
            folder.mFolderPagedView.addItem(item, rank);
        }
        return folder;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mFolderPagedView = findViewById(R.id.folder_content);
        mFolderName = findViewById(R.id.folder_name);
        mFolderName.setFolder(this);
        // mLauncher is read only on click, so fromXml has set it by then.
        mFolderName.setOnClickListener(v -> mFolderName.showSoftInputFromWindow(mLauncher));
    }

    public void animateOpen() {
        // Opening again while still attached only replays the fade.
        if (getParent() == null) {
            mLauncher.mDragLayer.addView(this);
        }
        startFolderAnimation(ObjectAnimator.ofFloat(this, "alpha", 0f, 1f));
    }

    public void animateClosed() {
        mClosing = true;
        startFolderAnimation(ObjectAnimator.ofFloat(this, "alpha", 1f, 0f));
    }

    /** The folder is drawn in a hardware layer while it fades, where the platform has one. */
    private void startFolderAnimation(Animator anim) {
        // The listener is told whether a layer was set, so it clears one only in that case.
        boolean isUnableHardware = !Utilities.ATLEAST_LOLLIPOP;
        if (!isUnableHardware) {
            setLayerType(LAYER_TYPE_HARDWARE, null);
        }
        anim.addListener(new FolderAnimListener(this, isUnableHardware));
        // Opening and closing fades both last 200 ms.
        anim.setDuration(200);
        anim.start();
    }

    /** An item's long press lifts it out of its page; the drag layer hands the drag to the folder. */
    @Override
    public boolean onLongClick(View v) {
        // The launcher handles the long press first; the item is then remembered and hidden in
        // place, keeping its cell until it is dropped back or leaves the folder.
        mLauncher.onLongClick(v);
        mCurrentDragInfo = (ShortcutInfo) v.getTag();
        mCurrentDragView = v;
        mDragInFolder = true;
        v.setVisibility(INVISIBLE);
        return true;
    }

    void onDragMove(DropTarget$DragObject d) {
        // Drag points are in drag layer coordinates, and isOver converts them to this panel's.
        if (mLauncher.mDragLayer.isOver(this, d)) {
            mDragInFolder = true;
            // Coming back in cancels a pending close.
            mOnExitAlarm.cancelAlarm();
            onDragOver(d);
        } else if (mDragInFolder) {
            mDragInFolder = false;
            mCurrentScrollDir = -1;
            // Armed once, on the move that leaves; a move back in or a drop cancels it before
            // ON_EXIT_CLOSE_DELAY runs out.
            mOnExitAlarm.setOnAlarmListener(new SharedCallback(this, 1));
            mOnExitAlarm.setAlarm(ON_EXIT_CLOSE_DELAY);
        }
    }

    /** Near an edge with a page beyond it, the scroll hint is armed towards that page. */
    void onDragOver(DropTarget$DragObject d) {
        // x is relative to the panel's left edge, since the panel's parent is the drag layer. With
        // a width of 800 the edge zones are the outer 100 pixels: x 50 on page 1 of 3 scrolls
        // left, and x 750 on the last page disarms.
        int x = d.x - getLeft();
        int edge = getWidth() / 8;
        int page = mFolderPagedView.mCurrentPage;
        if (x < edge && page > 0) {
            mCurrentScrollDir = SCROLL_LEFT;
        } else if (x > getWidth() - edge && page < mFolderPagedView.getChildCount() - 1) {
            mCurrentScrollDir = SCROLL_RIGHT;
        } else {
            mCurrentScrollDir = -1;
            // Leaving the edge zone resets the hint, so returning to the same edge arms it again.
            mScrollHintDir = -1;
            return;
        }
        // A wait at the same edge does not restart the alarm; only a change of direction does.
        if (mScrollHintDir != mCurrentScrollDir) {
            mScrollHintDir = mCurrentScrollDir;
            mOnScrollHintAlarm.setOnAlarmListener(new Folder$OnScrollHintListener(this, d));
            mOnScrollHintAlarm.setAlarm(SCROLL_HINT_DURATION);
        }
    }

    void onDrop(DropTarget$DragObject d) {
        // A drop inside the folder cancels the pending close and shows the hidden item again in
        // its old cell.
        mOnExitAlarm.cancelAlarm();
        if (mCurrentDragView != null) {
            mCurrentDragView.setVisibility(VISIBLE);
        }
        mCurrentDragInfo = null;
        mCurrentDragView = null;
    }

    /** The drag left the folder: it closes and the item leaves it, staying with the drag over the workspace. */
    public void completeDragExit() {
        mLauncher.closeFolder();
        // With no dragged item only the close happens; otherwise the item's data leaves the
        // folder's contents and its view leaves its page container.
        if (mCurrentDragInfo != null) {
            mInfo.contents.remove(mCurrentDragInfo);
            ((ViewGroup) mCurrentDragView.getParent()).removeView(mCurrentDragView);
        }
        mCurrentDragInfo = null;
        mCurrentDragView = null;
    }

    /** Stores the name typed; the name loses focus to the folder, which hides the keyboard. */
    public void doneEditingFolderName() {
        // The title is stored first, so the icon label and the database write both use the new
        // name.
        mInfo.title = mFolderName.getText().toString();
        ((TextView) mFolderIcon.getChildAt(0)).setText(mInfo.title);
        LauncherModel.updateItemInDatabase(getContext(), mInfo);
        requestFocus();
    }

    static void onFolderAnimationEnd(Folder folder) {
        // Runs at the end of every fade, but only a close detaches the panel; the flag is reset so
        // that a later open stays attached.
        if (folder.mClosing) {
            folder.mClosing = false;
            ((ViewGroup) folder.getParent()).removeView(folder);
        }
    }

    static void setState(Folder folder, int state) {
        folder.mState = state;
    }

    static int getScrollDirection(Folder folder) {
        return folder.mCurrentScrollDir;
    }

    static void clearScrollDirection(Folder folder) {
        folder.mCurrentScrollDir = -1;
    }
}
