/*
 * Builds activity options that start an activity with the platform's stock fade-in and fade-out
 * animations.
 */
package com.model.creative.launcher;

import android.app.ActivityOptions;
import android.content.Context;

public class LaunchAnimationOptions {

    public static ActivityOptions createActivityOptions(Context context) {
        return ActivityOptions.makeCustomAnimation(context, android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
