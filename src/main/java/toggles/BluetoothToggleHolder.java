/*
 * Holds a sidebar Bluetooth icon and its off and on drawables, and registers a mode 2 receiver for
 * Bluetooth state changes.
 */
package toggles;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.model.creative.launcher.R;

import app.sidebar.broadcast.SidebarStatusReceiver;

public class BluetoothToggleHolder {
    public ImageView icon;
    // icons for off and on
    public int[] iconRes;

    public BluetoothToggleHolder(Context context, ImageView icon) {
        this.icon = icon;
        this.iconRes = new int[]{R.drawable.sidebar_toggle_off_i11, R.drawable.sidebar_bluetooth_on_i11};
        SidebarStatusReceiver receiver = new SidebarStatusReceiver(this, 2);
        // The receiver is registered on the application context, so the registration is not tied
        // to any activity's lifetime.
        ContextCompat.registerReceiver(context.getApplicationContext(), receiver,
                new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
        // Calls the receiver once directly, with a null intent, before any broadcast arrives.
        receiver.onReceive(context, null);
    }
}
