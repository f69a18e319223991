package toggle;

import android.net.wifi.WifiManager;

/**
 * A quick switch for Wi-Fi; state 1 is on and 0 off.
 */
public class WifiSwitch {
    public WifiManager wifiManager;

    public void setState(int state) {
        // gap
    }
}
