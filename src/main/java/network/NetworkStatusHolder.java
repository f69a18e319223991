package network;

import android.net.ConnectivityManager;
import android.widget.ImageView;

public class NetworkStatusHolder {
    public ConnectivityManager connectivityManager;
    public ImageView icon;
    // icons for off and on
    public int[] iconRes;
}
