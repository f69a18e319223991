package com.model.creative.launcher;

import android.view.View;

import java.util.ArrayList;

public class FolderPreviewStyleProvider {
    public static ArrayList<View> mCurrentPageView;

    public boolean isFirstPage = true;
}
