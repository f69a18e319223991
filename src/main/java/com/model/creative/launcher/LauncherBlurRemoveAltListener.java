/*
 * Animator listener that tears down a blur view when its animation ends: it clears the background,
 * drops the drag view reference and removes the view from the launcher's overlay layer, while
 * cancel, repeat and start do nothing.
 */
package com.model.creative.launcher;

import android.animation.Animator;

import com.model.creative.launcher.blur.LauncherRootBlurView;

final class LauncherBlurRemoveAltListener implements Animator.AnimatorListener
{

	final Launcher launcher;
    final LauncherRootBlurView blurView;

	public LauncherBlurRemoveAltListener(Launcher launcher,
			LauncherRootBlurView launcherBlur)
	{
		this.launcher = launcher;
		blurView = launcherBlur;
	}
	
	@Override
	public void onAnimationCancel(Animator animator) {
	}

	@Override
	public void onAnimationEnd(Animator animator) {
        // Background and drag view are released before removal so the detached view holds neither.
        blurView.setBackgroundDrawable(null);
        blurView.mDragViewWeak = null;
        Launcher.getOverlayLayer(launcher).removeView(blurView);
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
	}

	@Override
	public void onAnimationStart(Animator animator) {
	}

}
