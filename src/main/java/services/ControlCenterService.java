package services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import controlcenter.ControlCenterBinder;

public class ControlCenterService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new ControlCenterBinder(this);
    }

    public void refresh() {
        // gap
    }
}
