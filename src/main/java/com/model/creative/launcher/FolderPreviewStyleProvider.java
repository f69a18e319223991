/*
 * Slides the views in a list shared by every provider left by their own width while fading them
 * out, or brings them back to place and full opacity; a null list does nothing.
 */
package com.model.creative.launcher;

import android.view.View;

import java.util.ArrayList;

public class FolderPreviewStyleProvider {
    public static ArrayList<View> mCurrentPageView;

    public boolean isFirstPage = true;

    public void animateSlideAwayCurrent(boolean slideAway) {
        if (mCurrentPageView == null) {
            return;
        }
        for (View view : mCurrentPageView) {
            view.animate().translationX(slideAway ? -view.getWidth() : 0f).alpha(slideAway ? 0f : 1f);
        }
    }
}
