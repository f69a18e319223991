/*
 * Serves as an animator listener with two behaviours, picked by the constructor through mode. In
 * mode 0 it launches an Intent when the animation ends. It starts the intent either as a plain
 * activity or for a user profile, and it handles failures with a settings retry and toasts. In
 * mode 1 it shows the apps tab host when the animation starts. When it ends, it passes the
 * transition end to the workspace and the tab host and hides the search bar. The fields value and
 * user are typed Object and hold different things per mode, so each branch casts them back.
 */
package com.model.creative.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.model.creative.launcher.compat.LauncherAppsCompat;
import com.model.creative.launcher.compat.UserHandleCompat;

final class LauncherAnimListener extends AnimatorListenerAdapter {

    /**
     * Mode 0: value is the Intent and user the profile. A true flag starts the intent as an
     * ordinary activity; false starts it through LauncherAppsCompat for that profile.
     */
    public LauncherAnimListener(Launcher launcher, boolean flag, Intent intent, UserHandleCompat userhandlecompat) {
        mode = 0;
        outer = launcher;
        normalStart = flag;
        value = intent;
        user = userhandlecompat;
    }

    /**
     * Mode 1: value is the tab host and user the workspace. The flag is passed on as the second
     * argument of dispatchOnLauncherTransitionEnd.
     */
    public LauncherAnimListener(Launcher launcher, AppsCustomizeTabHost appscustomizetabhost, Workspace workspace, boolean flag) {
        mode = 1;
        outer = launcher;
        value = appscustomizetabhost;
        user = workspace;
        normalStart = flag;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Only the second constructor sets a mode other than 0, so default is mode 1.
        switch(mode) {
        case 0:
        {
            Intent intent = (Intent)value;
            Launcher launcher = outer;
            super.onAnimationEnd(animator);
            try
            {
                if(normalStart)
                {
                    // On API 16 and up the activity options from LaunchAnimationOptions go in as a
                    // bundle; older versions start without options.
                    if(Build.VERSION.SDK_INT >= 16)
                        launcher.startActivity(intent, LaunchAnimationOptions.createActivityOptions(launcher.getApplicationContext()).toBundle());
                    else
                        launcher.startActivity(intent);
                    // A successful launch returns here, so the code after the try runs only after
                    // a caught failure.
                    return;
                }
                LauncherAppsCompat.getInstance(launcher).startActivityForProfile(intent.getComponent(), (UserHandleCompat)user, intent.getSourceBounds(), null);
                return;
            }
            catch(SecurityException securityexception)
            {
                // A SecurityException for the settings component gets one retry via the generic
                // settings action, unless Launcher.isAppLock reports it locked. If the retry
                // fails, or the exception is for another component, control falls to the cleanup
                // below.
                if(intent.getComponent() != null && TextUtils.equals(intent.getComponent().flattenToString(), "com.android.settings/com.android.settings.Settings"))
                {
                    Intent intent1 = new Intent("android.settings.SETTINGS");
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    if(!Launcher.isAppLock(launcher, intent1.getComponent()))
                        try
                        {
                            if(Build.VERSION.SDK_INT >= 16)
                                launcher.startActivity(intent1, LaunchAnimationOptions.createActivityOptions(launcher.getApplicationContext()).toBundle());
                            else
                                launcher.startActivity(intent1);
                            return;
                        }
                        catch(Exception exception) { }
                }
            }
            catch(ActivityNotFoundException | NullPointerException exception1) { }
            // After any failed launch, the drag layer's circle radius goes back to 0, if the drag
            // layer exists.
            if(Launcher.accessDragLayer(launcher) != null)
                Launcher.accessDragLayer(launcher).setCircleRadius(0);
            Uri data = intent.getData();
            Toast toast;
            // A data URI gets a toast only when its scheme starts with "tel"; any other URI fails
            // without a message. An intent without data gets the generic not-found toast.
            if(data != null)
            {
                String s = data.getScheme();
                if(s == null || !s.startsWith("tel"))
                    return;
                toast = Toast.makeText(LauncherApplication.getContext(), R.string.call_app_not_found, Toast.LENGTH_SHORT);
            } else
            {
                toast = Toast.makeText(launcher, R.string.activity_not_found, Toast.LENGTH_SHORT);
            }
            toast.show();
            return;
        }
        default:
        {
            // Ends the transition on the workspace first and then on the tab host, with the same
            // flag and false. Then it hides the search bar if there is one.
            Launcher launcher1 = outer;
            View view = (View)user;
            boolean flag1 = normalStart;
            launcher1.dispatchOnLauncherTransitionEnd(view, flag1, false);
            launcher1.dispatchOnLauncherTransitionEnd((AppsCustomizeTabHost)value, flag1, false);
            SearchDropTargetBar searchdroptargetbar = launcher1.mSearchDropTargetBar;
            if(searchdroptargetbar != null)
                searchdroptargetbar.hideSearchBar();
            return;
        }
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // Mode 0 only calls the super. Mode 1 clears the tab host's translation, makes it visible
        // and brings it to the front as the animation begins.
        switch(mode) {
        default:
            super.onAnimationStart(animator);
            break;
        case 1:
            ((AppsCustomizeTabHost) value).setTranslationX(0.0F);
            ((AppsCustomizeTabHost) value).setTranslationY(0.0F);
            ((AppsCustomizeTabHost) value).setVisibility(View.VISIBLE);
            ((AppsCustomizeTabHost) value).bringToFront();
            break;
        }
    }

    /**
     * 0 for the intent launch and 1 for the transition end; fixed by the constructor.
     */
    public final int mode;
    final Launcher outer;
    final Object value;
    final Object user;
    final boolean normalStart;
}
