/*
 * Bundles several small deferred tasks into one Runnable, whose run() branches on mode and casts
 * owner and value to the types that branch needs. Mode 0 refreshes notification badges on the
 * workspace and the apps view in two passes, and modes 1 to 4 do single steps: show a drag view
 * and run a follow-up, remove an animator update listener, bind folders, remove a draw listener.
 * Mode 5 shows a dialog when the widget list is empty. Every other mode removes a page from a
 * PagedView and animates the neighbouring pages into the gap. A caller must pass owner and value
 * of the types its mode casts to, or run() throws ClassCastException.
 */
package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewTreeObserver;

import com.model.creative.launcher.dialog.MaterialDialog;
import com.model.creative.launcher.notificationbadge.badge.PackageKey;
import com.model.creative.launcher.util.LongArrayMap;
import com.model.creative.launcher.widget.WidgetsContainerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

final class LauncherRunnable implements Runnable {

    /**
     * For example, mode 3 needs a Launcher as owner and a LongArrayMap as value.
     */
    public LauncherRunnable(int mode, Object owner, Object value) {
        this.mode = mode;
        this.owner = owner;
        this.value = value;
    }

    /**
     * Mode 1 with a null owner, so run() only makes the drag view visible and runs no follow-up.
     */
    public LauncherRunnable(DragView dragview) {
        mode = 1;
        value = dragview;
        owner = null;
    }

    @Override
    public final void run() {
        switch (mode) {
        case 0:
        {
            Launcher launcher = (Launcher)owner;
            Set badgePackages = (Set)value;
            Workspace workspace = launcher.mWorkspace;
            PackageKey workspaceKey = new PackageKey(null);
            HashSet workspaceItems = new HashSet();
            // For each container, the first mapOverItems pass (true) lets a collector fill a fresh
            // set from badgePackages using a reusable PackageKey. The second pass (false) hands
            // that set to BadgeUpdater, so collection ends before any update.
            workspace.mapOverItems(true, new BadgeCollector(workspaceKey, badgePackages, workspaceItems));
            workspace.mapOverItems(false, new BadgeUpdater(workspace, workspaceItems));
            // The apps view repeats the two passes with its own key and set, so items collected
            // from the workspace are never passed to its updater.
            AppsCustomizePagedView appsCustomizeContent = launcher.mAppsCustomizeContent;
            PackageKey appsKey = new PackageKey(null);
            HashSet appsItems = new HashSet();
            appsCustomizeContent.mapOverItems(true, new AppsBadgeCollector(appsKey, badgePackages, appsItems));
            appsCustomizeContent.mapOverItems(false, new BadgeUpdater(appsCustomizeContent, appsItems));
            return;
        }
        case 1:
            // Either field may be null here; each step is skipped on its own.
            if(value != null)
                ((View)value).setVisibility(View.VISIBLE);
            if(owner != null)
                ((Runnable)owner).run();
            return;
        case 2:
            ((ValueAnimator)value).removeUpdateListener((FirstFrameAnimatorHelper)owner);
            return;
        case 3:
        {
            Launcher launcher = (Launcher)owner;
            LongArrayMap folders = (LongArrayMap)value;
            launcher.bindFolders(folders);
            return;
        }
        case 4:
        {
            BadgeDrawListener drawListenerOwner = (BadgeDrawListener)owner;
            View workspaceView = drawListenerOwner.outer.mWorkspace;
            // If the workspace or its observer is null, no listener is removed.
            if(workspaceView != null && workspaceView.getViewTreeObserver() != null)
                drawListenerOwner.outer.mWorkspace.getViewTreeObserver().removeOnDrawListener((ViewTreeObserver.OnDrawListener)value);
            return;
        }
        case 5:
            // The dialog appears only when the list is empty and the launcher exists and is not
            // finishing. The state must also still be WIDGETS or WIDGETS_SPRING_LOADED.
            if(((WidgetsContainerView)value).isEmpty())
            {
                Launcher launcher1 = ((LauncherStateTransitionAnimation)owner).mLauncher;
                if(launcher1 != null && !launcher1.isFinishing())
                {
                    Launcher$State state = launcher1.mState;
                    if(state == Launcher$State.WIDGETS || state == Launcher$State.WIDGETS_SPRING_LOADED)
                    {
                        MaterialDialog materialdialog = new MaterialDialog(launcher1);
                        materialdialog.setTitle(R.string.widgets_empty_title);
                        materialdialog.setMessage(R.string.widgets_empty_message);
                        materialdialog.setPositiveButton(R.string.ok, new NoWidgetsClickListener(this, 4));
                        materialdialog.show();
                    }
                }
            }
            return;
        default:
        {
            // Removes a page and slides the neighbouring pages into the freed space.
            PagedView pagedView = (PagedView)owner;
            View removedPage = (View)value;
            int index = pagedView.indexOfChild(removedPage);
            // getOverviewModePages writes the first and last visible indices into the shared
            // mTempVisiblePagesRange, which is read right away.
            pagedView.getOverviewModePages(pagedView.mTempVisiblePagesRange);
            int[] visibleRange = pagedView.mTempVisiblePagesRange;
            int firstVisible = visibleRange[0];
            boolean singlePage = firstVisible == visibleRange[1];
            // With one visible page, or a removed page past the first visible one, the view snaps
            // to the previous page and the pages before the removed one animate. Otherwise the
            // pages after it animate. For example, with visible range 2..4 and index 3 it snaps to
            // 2 and animates 2..2; with index 2 it animates from 3 up to 4.
            boolean shiftLeft = singlePage || index > firstVisible;
            if(shiftLeft)
                pagedView.snapToPageImmediately(index - 1);
            // With one visible page, say 3..3 and index 3, the loop runs from 0 to 2, covering
            // every page before the removed one.
            int start = singlePage ? 0 : pagedView.mTempVisiblePagesRange[0];
            // Clamped so the loop never reads past the last child.
            int end = Math.min(pagedView.mTempVisiblePagesRange[1], pagedView.getChildCount() - 1);
            if(!shiftLeft)
                start = index + 1;
            if(shiftLeft)
                end = index - 1;
            ArrayList<Animator> animators = new ArrayList<>();
            for(int i = start; i <= end; i++)
            {
                View child = pagedView.getChildAt(i);
                int fromX;
                int toX;
                if(shiftLeft)
                {
                    int offsetX = pagedView.getViewportOffsetX();
                    // Page 0 has no left neighbour, so it starts one page width plus the spacing
                    // left of its own offset. Other pages start at the previous page's offset, and
                    // the viewport offset cancels out in fromX - toX.
                    fromX = i == 0
                            ? pagedView.getChildOffset(i) + offsetX - pagedView.getPageAt(i).getMeasuredWidth() - pagedView.mPageSpacing
                            : pagedView.getChildOffset(i - 1) + offsetX;
                    toX = pagedView.getChildOffset(i) + offsetX;
                } else
                {
                    // The removed page is still a child here, so for index + 1 the distance is
                    // measured from the removed page's offset.
                    fromX = pagedView.getChildOffset(i) - pagedView.getChildOffset(i - 1);
                    toX = 0;
                }
                child.setAlpha(Math.max(child.getAlpha(), 0.01F));
                // Each page starts offset by fromX - toX and is animated back to a translation of
                // 0 while its alpha goes to 1.
                child.setTranslationX(fromX - toX);
                AnimatorSet pageAnimator = new AnimatorSet();
                pageAnimator.playTogether(ObjectAnimator.ofFloat(child, "translationX", 0.0F),
                        ObjectAnimator.ofFloat(child, "alpha", 1.0F));
                animators.add(pageAnimator);
            }
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animators);
            animatorSet.setDuration(PagedView.getPageRemovalDuration(pagedView));
            animatorSet.addListener(new PageRemovalListener(this, 7));
            animatorSet.start();
            // Offsets were all measured before this, while the removed page was still a child.
            // Only after the set starts is the page removed and onRemoveView called with true.
            PagedView.prepareForPageRemoval(pagedView);
            pagedView.removeView(removedPage);
            pagedView.onRemoveView(removedPage, true);
            return;
        }
        }
    }

    public final int mode;
    final Object owner;
    final Object value;
}
