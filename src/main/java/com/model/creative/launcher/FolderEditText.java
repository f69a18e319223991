package com.model.creative.launcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.EditText;

public class FolderEditText extends EditText {
    private Activity activity;
    private Folder mFolder;

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // Losing focus forces the keyboard hidden, but only once showSoftInputFromWindow has
        // recorded the activity.
        if (!gainFocus) {
            Activity activity = this.activity;
            if (activity != null) {
                activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back ends name editing before the IME consumes it. setFolder must have been called
        // first.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            this.mFolder.doneEditingFolderName();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public final void setFolder(Folder mFolder) {
        this.mFolder = mFolder;
    }

    public final void showSoftInputFromWindow(Launcher mLauncher) {
        // The activity is stored so a later focus loss can hide the keyboard.
        this.activity = mLauncher;
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        mLauncher.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public FolderEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FolderEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
