package com.model.creative.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FolderIcon extends FrameLayout {
    public Folder mFolder;
    public FolderPreviewStyleProvider mPreviewProvider;

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
