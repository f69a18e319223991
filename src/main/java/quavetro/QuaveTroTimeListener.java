/*
 * Saves the chosen protection start time as text, shows it and reschedules protection. The overlay
 * is turned on at once if the current time is already protection time and the feature is enabled.
 */
package quavetro;

import android.app.TimePickerDialog;
import android.preference.PreferenceManager;
import android.widget.TimePicker;

import com.model.creative.launcher.R;
import com.welrovan.sidebar.QuaveTroActivity;

public final class QuaveTroTimeListener implements TimePickerDialog.OnTimeSetListener {
   public final QuaveTroActivity activity;

   public QuaveTroTimeListener(QuaveTroActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onTimeSet(TimePicker picker, int hourOfDay, int minute) {
      String time;
      // Minutes 0 to 9 are zero-padded by hand, so 7 and 5 give "7:05"; the hour is never padded.
      // Other minutes go through the protection_time_format resource.
      if(minute >= 0 && minute <= 9) {
         time = "" + hourOfDay + ":" + "0" + minute;
      } else {
         time = String.format(activity.getResources().getString(R.string.protection_time_format), hourOfDay, minute);
      }

      activity.views.startTimeText.setText(time);
      // commit() writes synchronously, so the new time is stored before scheduleProtection runs.
      PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("pref_protection_start_time", time).commit();
      activity.scheduleProtection();
      if(activity.isProtectionTime() && activity.settings.enabled) {
         activity.overlayController.setActive(true);
      }

   }
}
