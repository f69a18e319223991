/*
 * Hosts the launcher sidebar and ties its slide position to the rest of the launcher. onCreate
 * inflates a hidden blur overlay and onCreateView builds the sidebar layout; updateSidebarOffset,
 * called with the slide offset, attaches the overlay to the launcher's drag layer on first use,
 * sets its alpha and shrinks the workspace in step with the slide, and moves the sidebar views.
 * refreshSidebar starts the layout's pending load and refreshes its widgets. The host activity
 * must be a Launcher, and onCreate must have run before offsets arrive.
 */
package app.sidebar.broadcast;

import callbacks.LoadCallback;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import async.AsyncTaskRunner;

import com.model.creative.launcher.Launcher;
import com.model.creative.launcher.Utilities;
import com.model.creative.launcher.Workspace;
import com.model.creative.launcher.blur.LauncherRootBlurView;
import com.model.creative.slidingmenu.custom.SidebarClockWidget;
import com.model.creative.slidingmenu.custom.SidebarTaboolaNews;
import com.model.creative.slidingmenu.lib.BlurConstraintLayout;
import com.model.creative.slidingmenu.lib.SidebarLayoutCustom;
import com.model.creative.slidingmenu.lib.UiJob;

import prefs.PreferenceHelper;

import app.calendar.ScrollWidget;
import app.calendar.ShortcutView;

import java.util.HashSet;

public class SidebarFragment extends Fragment {

    public SidebarLayoutCustom sidebarLayout;
    public LauncherRootBlurView blurView;
    public final DecelerateInterpolator interpolator = new DecelerateInterpolator(2.0F);
    public FragmentActivity hostActivity;

    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int displayRotation = hostActivity.getResources().getConfiguration().orientation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();

        if (hostActivity != null) {
            // Inflated without a parent and kept GONE with no id until updateSidebarOffset
            // attaches it; if there is no activity, blurView stays null.
            blurView = (LauncherRootBlurView) hostActivity.getLayoutInflater().inflate(2131558506, null);
            blurView.setId(-1);
            blurView.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Built in code from the activity saved in onCreate; the inflater and container are not
		// used.
		sidebarLayout = new SidebarLayoutCustom(hostActivity, null);

        return sidebarLayout;
    }

    public final void updateSidebarOffset(float offsetX) {
        // The positive width check keeps the progress division below from dividing by zero; the
        // translation step at the end runs even while the width is still 0.
        if (sidebarLayout != null && sidebarLayout.getWidth() > 0) {

            Launcher launcher = (Launcher) this.hostActivity;

            // Attaches the overlay only once: after it is added and made visible this block is
            // skipped. Its background is a blurred bitmap when the launcher has a blur provider,
            // using the drag-layer blur for live wallpapers, and otherwise a translucent black
            // color.
            if (blurView.getParent() == null && blurView.getVisibility() != View.VISIBLE) {
                if (launcher.mBlurWallpaperProvider != null) {

                    BitmapDrawable mWallpaperBitmapDrawable = Utilities.isLiveWallpaper(this.hostActivity)
                            ? new BitmapDrawable(launcher.getDragLayerBlur(570425344, true))
                            : new BitmapDrawable(launcher.getLauncherBlur(570425344));
                    blurView.setBackgroundDrawableNoAnimator(mWallpaperBitmapDrawable);

                } else {

                    blurView.setBackgroundColor(0xA0000000);

                }

                launcher.getDragLayer().addView(blurView);
                blurView.setVisibility(View.VISIBLE);
            }

            if (blurView.getParent() != null && blurView.getVisibility() == View.VISIBLE) {
                Drawable bgDrawable = blurView.getBackground();

                // Progress is the fraction of the sidebar width travelled. For width 800 and
                // offset -400, raw 0.5 passes through the factor-2 decelerate curve 1 - (1 -
                // 0.5)^4 = 0.9375, which becomes the alpha when the overlay has a background and
                // scales the workspace to 1 - 0.9375 × 0.05 ≈ 0.953; a full slide scales it to
                // 0.95.
                float rawProgress = Math.abs(offsetX) / this.sidebarLayout.getWidth();
                float interpolatedAlpha = interpolator.getInterpolation(rawProgress);

                if (bgDrawable != null)
                    blurView.setAlpha(interpolatedAlpha);

                Workspace mWorkspace = launcher.mWorkspace;

                if (mWorkspace != null) {
                    float scaleFactor = 1.0f - interpolatedAlpha * 0.05f;
                    mWorkspace.setWorkspaceScale(scaleFactor);
                }
            }
        }

        // Moves every registered view and the blur container by the same offset so they slide
        // together.
        if (this.sidebarLayout != null) {
            for (View child : (HashSet<View>) sidebarLayout.translationViews) {
                child.setTranslationX(offsetX);
            }
            BlurConstraintLayout blurContainer = this.sidebarLayout.blurLayout;
            if (blurContainer != null) {
                blurContainer.setTranslationX(offsetX);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public final void refreshSidebar() {
        Context context = getContext();
        // The guide flag defaults to IS_IOS_LAUNCHER when unset; once read as true it is written
        // back as false through PreferenceHelper.
        if (PreferenceManager.getDefaultSharedPreferences(context)
					.getBoolean("is_show_sidebar_guide", Utilities.IS_IOS_LAUNCHER)) {
            Context guideContext = getContext();
            PreferenceHelper.getInstance(guideContext).putBoolean(PreferenceHelper.getPrefsName(guideContext),
                    "is_show_sidebar_guide", false);
        }

        SidebarLayoutCustom layout = this.sidebarLayout;
        if (layout != null) {
            // pendingLoad is cleared before starting, so repeated calls start only one load; the
            // progress bar is inflated unattached and then added centered at wrap_content size,
            // and the load runs through AsyncTaskRunner.
            if (!layout.loading && layout.pendingLoad) {
                layout.pendingLoad = false;
                layout.loadingBar = (ProgressBar) LayoutInflater.from(layout.getContext()).inflate(2131559001, layout, false);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
                params.gravity = Gravity.CENTER;

                layout.addView(layout.loadingBar, params);
                AsyncTaskRunner.runInBackground(new LoadCallback(layout, 5), new UiJob(layout, 4));
            }

            ShortcutView shortcutView = layout.shortcutView;
            if (shortcutView != null) {
                shortcutView.refresh();
            }
            SidebarTaboolaNews taboolaNews = layout.taboolaNews;
            if (taboolaNews != null) {
                taboolaNews.reload();
            }
            SidebarClockWidget sidebarClock = layout.clockWidget;
            if (sidebarClock != null) {
                sidebarClock.update();
            }

            ScrollWidget scrollWidget = layout.scrollWidget;
            if (scrollWidget != null) {
                scrollWidget.autoScroll = true;
                // Removing the callback before posting leaves at most one pending scrollRunnable.
                scrollWidget.removeCallbacks(scrollWidget.scrollRunnable);
                scrollWidget.post(scrollWidget.scrollRunnable);
            }
        }
    }

}
