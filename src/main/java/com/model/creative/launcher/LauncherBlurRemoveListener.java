/*
 * When the animation ends, it clears the blur view's background and drag view reference and then
 * detaches it from the launcher's overlay layer; the other three callbacks are empty.
 */
package com.model.creative.launcher;

import android.animation.Animator;

import com.model.creative.launcher.blur.LauncherRootBlurView;

final class LauncherBlurRemoveListener implements Animator.AnimatorListener
{

	final Launcher launcher;
    final LauncherRootBlurView blurView;

	public LauncherBlurRemoveListener(Launcher launcher,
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
        // Both references are cleared before the view leaves the overlay, so nothing stays
        // attached to it afterwards.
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
