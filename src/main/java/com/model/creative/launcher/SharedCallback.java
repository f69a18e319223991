/*
 * Serves as one listener object for several callbacks, and each callback casts owner to the type
 * it expects. Only the ripple callback also branches on mode. Item filtering matches by package
 * name, and preference visibility shows the current theme's icon. The alarm finishes a folder's
 * drag exit, and picker events choose between the launcher's own icon and a per-app icon screen.
 */
package com.model.creative.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import analytics.AnalyticsUtils;
import callback.CompleteCallback;
import com.example.search.view.RippleView;
import com.welrovan.editlib.ChangeIconSelectActivity;
import com.model.creative.launcher.guide.QuickSettingActivity;
import com.model.creative.launcher.setting.data.SettingData;
import com.model.creative.launcher.setting.sub.CustomPreference$OnPreferenceVisibleListener;
import event.AppEvent;
import event.EventListener;
import ripple.OnRippleCompleteListener;

// Shared callback; the type of owner depends on which callback is invoked.
final class SharedCallback implements OnRippleCompleteListener, EventListener, OnAlarmListener, CompleteCallback, LauncherModel$ItemInfoFilter, CustomPreference$OnPreferenceVisibleListener {
   /**
    * Only the ripple callback reads this value: 3 opens the calendar, and any other value runs the
    * terms-acceptance path.
    */
   public final int mode;
   /**
    * This is untyped, so if the callback in use gets an owner of the wrong type, its cast throws
    * ClassCastException.
    */
   final Object owner;

   public SharedCallback(Object owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public boolean filterItem(FolderInfo folderInfo0, ItemInfo itemInfo0, ComponentName componentName0) {
      // Here owner must be a package-name String. An item matches when its component belongs to
      // that package.
      return componentName0.getPackageName().equals((String)this.owner);
   }

   @Override
   public void onPreferenceVisible() {
      LauncherSetting setting = (LauncherSetting)this.owner;
      ImageView imageView0 = new ImageView(setting);
      String s = SettingData.getThemePackageName(setting);
      try {
        // The four built-in theme names fall back to the default icon; any other value is treated
        // as an installed package, and its app icon is shown.
        if(!TextUtils.equals(s, "com.model.creative.launcher.androidL") && !TextUtils.equals(s, "native") && !TextUtils.equals(s, "com.model.creative.launcher.colortheme") && !TextUtils.equals(s, "com.model.creative.launcher")) {
            imageView0.setImageDrawable(setting.getPackageManager().getApplicationIcon(s));
        }
        else {
          imageView0.setImageResource(R.mipmap.ic_theme_default);
        }
      }
      catch(PackageManager.NameNotFoundException nameNotFoundException) {
        // If that package is not installed, the trace is printed and the view is still passed on,
        // with no image set.
        nameNotFoundException.printStackTrace();
      }
      // The same image view is handed over whichever branch was taken.
      LauncherSetting.getWidgetHost(setting).setWidgetLayout(imageView0);
   }

   @Override
   public void onComplete() {
    // Owner must be an AppsCustomizeTabHost, and voice starts only when its launcher is a
    // Launcher.
    AppsCustomizeTabHost host = (AppsCustomizeTabHost)this.owner;
    if(AppsCustomizeTabHost.getLauncher(host) instanceof Launcher) {
        ((Launcher)AppsCustomizeTabHost.getLauncher(host)).startVoice();
    }
   }

   @Override
   public void onComplete(RippleView rippleView0) {
    switch(this.mode) {
        // Mode 3 opens the calendar in a new task. Any failure, such as no handler,
        // is printed and swallowed.
        case 3: {
            Intent o = null;
            try {
                o = new Intent("android.intent.action.VIEW");
                o.addCategory("android.intent.category.DEFAULT");
                o.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                o.setDataAndType(Uri.parse("content://com.android.calendar/"), "time/epoch");
                ((Launcher) this.owner).startActivity(o);
            }
            catch(Exception exception0) {
                exception0.printStackTrace();
            }

        }
            return;
        // Every other mode treats owner as a LauncherLoadingTermsView.
        default:
            AnalyticsUtils.execute(new BackgroundTask(this, 0));
            LauncherLoadingTermsView termsView = (LauncherLoadingTermsView)this.owner;
            // IS_IOS_LAUNCHER is checked first, so when both flags are set only the common apps
            // are bound.
            if(Utilities.IS_IOS_LAUNCHER) {
                ((Launcher)LauncherLoadingTermsView.getLauncherActivity(termsView)).bindIOSCommonApps();
            }
            else if(Utilities.IS_XDROID_LAUNCHER) {
                Activity activity0 = LauncherLoadingTermsView.getLauncherActivity(termsView);
                activity0.startActivity(new Intent(activity0, QuickSettingActivity.class));
            }

            // The removal is posted with zero delay on the current thread's looper, so it runs
            // only after this method has returned and the first-run flag has been saved.
            new Handler().postDelayed(new TermsViewRemover(this, 8), 0L);
            SettingData.setIsFirstRunWelcome(termsView.getContext(), false);

            AnalyticsUtils.execute(new TermsAcceptEvent(this, 6));
            return;

    }
   }

   /**
    * Owner must be the Folder whose drag exit this alarm completes.
    */
   @Override
   public void onAlarm() {
    ((Folder)this.owner).completeDragExit();
   }

   @Override
   public void event(Object object0) {
    // Here owner must be an EditItemInfoRef.
    AppEvent appEvent = (AppEvent)object0;
    // An exact match on the launcher's own package picks the built-in icon selector; any other
    // package opens the per-app picker.
    boolean isLauncherPackage = appEvent.packageName.equals("com.model.creative.launcher");
    EditItemInfoRef listener = (EditItemInfoRef)this.owner;
    if(isLauncherPackage) {
        EditItemInfo.selectLauncherIcon(listener.info);
    }
    else {
        Intent intent = new Intent(EditItemInfo.getHostActivity(listener.info), ChangeIconSelectActivity.class);
        intent.putExtra("package_name", appEvent.packageName);
        intent.putExtra("app_name", appEvent.appName);
        EditItemInfo info = listener.info;
        // The picker starts for result with request code 16 only when the host activity is a
        // Launcher; otherwise the intent is built and dropped.
        if(EditItemInfo.getHostActivity(info) instanceof Launcher) {
            EditItemInfo.getHostActivity(info).startActivityForResult(intent, 16);
        }
    }
   }
}
