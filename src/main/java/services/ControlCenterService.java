/*
 * A bound service that gives each client a new ControlCenterBinder and stops itself when the
 * control center preference is off.
 */
package services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.model.creative.launcher.Launcher;

import controlcenter.ControlCenterBinder;
import prefs.PreferenceHelper;

public class ControlCenterService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new ControlCenterBinder(this);
    }

    /** The service stays only while the control center is enabled. */
    public void refresh() {
        // The preference defaults to false, so a missing value also stops the service.
        if (!PreferenceHelper.getInstance(this).getBoolean(PreferenceHelper.getPrefsName(this),
                Launcher.PREF_CONTROL_CENTER, false)) {
            stopSelf();
        }
    }
}
