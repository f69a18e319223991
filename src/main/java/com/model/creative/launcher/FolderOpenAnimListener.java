/*
 * Runs the launcher-side steps around the folder-open animation. At start, for the three grid
 * preview styles when the IS_IOS_LAUNCHER flag is set and the folder is not on page 0, it copies
 * the current folder page's child views into the static list
 * FolderPreviewStyleProvider.mCurrentPageView, clears the provider's isFirstPage and starts its
 * slide-away animation. It then copies the folder icon into an image through the launcher. At end
 * it clears the folder leave-behind on the owning CellLayout, removes that image from the drag
 * layer and shows the real icon again.
 */
package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Both callbacks read the same three final fields set at construction.
 */
final class FolderOpenAnimListener extends AnimatorListenerAdapter {

    public FolderOpenAnimListener(Launcher launcher, FolderIcon foldericon, ViewGroup viewgroup) {
        outer = launcher;
        icon = foldericon;
        container = viewgroup;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // With a null container the end step does nothing, so the image stays in the drag layer
        // and the icon's visibility is left as is.
        if(container != null)
        {
            ViewGroup layout = container;
            // When the container is not a CellLayout, its parent's parent is checked instead; if
            // that is not a CellLayout either, only the leave-behind clearing is skipped.
            if(!(container instanceof CellLayout))
            {
                layout = (ViewGroup)container.getParent().getParent();
                if(layout != null && (layout instanceof CellLayout))
                    ((CellLayout) (layout)).clearFolderLeaveBehind();
            } else
            {
                ((CellLayout) (layout)).clearFolderLeaveBehind();
            }
            // Undoes onAnimationStart's copyFolderIconToImage, and only then makes the icon
            // visible again.
            Launcher.accessDragLayer(outer).removeView(Launcher.accessFolderIconImageView(outer));
            icon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        FolderPreviewStyleProvider previewProvider = icon.mPreviewProvider;
        // Other preview providers, or a false flag, skip straight to copying the icon.
        if((previewProvider instanceof FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider
                || previewProvider instanceof FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider
                || previewProvider instanceof FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider)
                && Utilities.IS_IOS_LAUNCHER)
        {
            FolderPagedView folderPagedView = icon.mFolder.mFolderPagedView;
            // When the current page is 0, nothing is copied and isFirstPage keeps its value.
            if(folderPagedView != null && folderPagedView.mCurrentPage != 0)
            {
                // If the page's first child is not a ShortcutAndWidgetContainer, the copy is
                // skipped, but isFirstPage is still cleared and the slide-away still runs.
                if(folderPagedView.getCurrentCellLayout().getChildAt(0) instanceof ShortcutAndWidgetContainer)
                {
                    ShortcutAndWidgetContainer shortcutandwidgetcontainer = (ShortcutAndWidgetContainer)icon.mFolder.mFolderPagedView.getCurrentCellLayout().getChildAt(0);
                    int i = shortcutandwidgetcontainer.getChildCount();
                    // The list is static and shared. It is created on first use or cleared before
                    // the refill, so afterwards it holds only this page's children: a page with 5
                    // icons leaves exactly 5 entries.
                    ArrayList<View> currentPageView = FolderPreviewStyleProvider.mCurrentPageView;
                    if(currentPageView == null)
                        FolderPreviewStyleProvider.mCurrentPageView = new ArrayList<>();
                    else
                        currentPageView.clear();
                    for(int j = 0; j < i; j++)
                        FolderPreviewStyleProvider.mCurrentPageView.add(shortcutandwidgetcontainer.getChildAt(j));
                }
                FolderPreviewStyleProvider provider = icon.mPreviewProvider;
                // Then animateSlideAwayCurrent(true) is called on whichever of the three grid
                // classes the provider is.
                provider.isFirstPage = false;
                if(provider instanceof FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider)
                    ((FolderPreviewStyleProvider$FolderPreviewStyleGrid3Provider)provider).animateSlideAwayCurrent(true);
                else
                if(provider instanceof FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider)
                    ((FolderPreviewStyleProvider$FolderPreviewStyleGrid2x3Provider)provider).animateSlideAwayCurrent(true);
                else
                if(provider instanceof FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider)
                    ((FolderPreviewStyleProvider$FolderPreviewStyleGrid2Provider)provider).animateSlideAwayCurrent(true);
            }
        }
        // Runs for every provider and page, after any slide setup.
        outer.copyFolderIconToImage(icon);
    }

    final Launcher outer;
    final FolderIcon icon;
    final ViewGroup container;
}
