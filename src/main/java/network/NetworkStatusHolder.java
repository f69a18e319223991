package network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.model.creative.launcher.R;

import app.sidebar.broadcast.SidebarStatusReceiver;

public class NetworkStatusHolder {
    public ConnectivityManager connectivityManager;
    public ImageView icon;
    // icons for off and on
    public int[] iconRes;

    /** Shows the mobile network's state on the icon now and on each change; the receiver holds this weakly. */
    public NetworkStatusHolder(ConnectivityManager connectivityManager, ImageView icon) {
        this.connectivityManager = connectivityManager;
        this.icon = icon;
        this.iconRes = new int[]{R.drawable.sidebar_toggle_off_i11, R.drawable.sidebar_network_on_i11};
        Context context = icon.getContext();
        SidebarStatusReceiver receiver = new SidebarStatusReceiver(this);
        ContextCompat.registerReceiver(context.getApplicationContext(), receiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), ContextCompat.RECEIVER_NOT_EXPORTED);
        receiver.onReceive(context, null);
    }
}
