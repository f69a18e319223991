/*
 * A Binder that holds the ControlCenterService it was made with, so whoever receives it can reach
 * that service directly.
 */
package controlcenter;

import android.os.Binder;

import services.ControlCenterService;

public class ControlCenterBinder extends Binder {
    public final ControlCenterService service;

    public ControlCenterBinder(ControlCenterService service) {
        this.service = service;
    }
}
