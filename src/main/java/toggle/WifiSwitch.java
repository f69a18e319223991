/*
 * A toggle button tied to Wi-Fi: it listens for Wi-Fi state broadcasts only while attached to a
 * window, and setState turns a state code into the checked state.
 */
package toggle;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import app.wallpaper.AppBroadcastReceiver;

/**
 * A quick switch for Wi-Fi; state 1 is on and 0 off.
 */
public class WifiSwitch extends ToggleButton {
    public WifiManager wifiManager;
    public final AppBroadcastReceiver receiver = new AppBroadcastReceiver(this);

    public WifiSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keeps the two calls paired. The
        // receiver is not exported, so only the system and this app can reach it.
        ContextCompat.registerReceiver(getContext(), receiver,
                new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(receiver);
    }

    public void setState(int state) {
        // Any value other than 1, such as 0 or 3, leaves the switch unchecked.
        setChecked(state == 1);
    }
}
