package com.model.creative.launcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class FolderEditText extends EditText {
    private Activity activity;
    private Folder mFolder;

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Losing focus forces the keyboard hidden (3), but only once showSoftInputFromWindow has
        // recorded the activity.
        if (!gainFocus) {
            Activity activity = this.activity;
            if (activity != null) {
                activity.getWindow().setSoftInputMode(3);
            }
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back (4) ends name editing before the IME consumes it. setFolder must have been called
        // first.
        if (event.getKeyCode() == 4) {
            this.mFolder.doneEditingFolderName();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public final void setFolder(Folder mFolder) {
        this.mFolder = mFolder;
    }

    public final void showSoftInputFromWindow(Launcher mLauncher) {
        // The activity is stored so a later focus loss can hide the keyboard. Mode 5 forces it
        // visible.
        this.activity = mLauncher;
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        mLauncher.getWindow().setSoftInputMode(5);
    }

    public FolderEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FolderEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
