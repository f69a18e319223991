package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class Folder extends LinearLayout {
    public static boolean USE_S10_FOLDER;

    public FolderPagedView mFolderPagedView;
    public int mScrollHintDir = -1;
    public final Alarm mScrollPauseAlarm = new Alarm();
    private int mState;
    private int mCurrentScrollDir = -1;

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void completeDragExit() {
        // gap
    }

    public void doneEditingFolderName() {
        // gap
    }

    static void onFolderAnimationEnd(Folder folder) {
        // gap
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
