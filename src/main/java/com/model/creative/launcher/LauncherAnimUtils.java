/*
 * Hands the animator and view to a NextDrawAnimStarter draw listener, then invalidates the view so
 * a draw follows.
 */
package com.model.creative.launcher;

import android.animation.Animator;
import android.view.View;

public class LauncherAnimUtils {

    public static void startAnimationAfterNextDraw(Animator animator, View view) {
        view.getViewTreeObserver().addOnDrawListener(new NextDrawAnimStarter(animator, view));
        view.invalidate();
    }
}
