/*
 * Service connection used once: as soon as the control center service binds, it starts that
 * service through SystemCalls, refreshes it when the binder is a ControlCenterBinder, and then
 * unbinds itself.
 */
package com.model.creative.launcher;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import controlcenter.ControlCenterBinder;
import services.ControlCenterService;

final class LauncherControlServiceConnection implements ServiceConnection {

	final Launcher owner;

	public LauncherControlServiceConnection(Launcher launcher) {
		owner = launcher;
	}
	
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {

            // The startService call runs on both branches. Only a ControlCenterBinder also gets refresh,
            // and any exception it throws is swallowed.
            if (binder instanceof ControlCenterBinder) {
                SystemCalls.startService(owner, Launcher.getControlCenterIntent(owner));
                ControlCenterBinder controlCenterBinder = (ControlCenterBinder) binder;
                try {
                    ControlCenterService service = controlCenterBinder.service;
                    service.refresh();
                } catch (Exception e) {
                }
            } else
                SystemCalls.startService(owner, Launcher.getControlCenterIntent(owner));
            // Unbinding inside the callback makes the connection single use, so
            // onServiceDisconnected has nothing to release.
            owner.unbindService(this);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}

	}
