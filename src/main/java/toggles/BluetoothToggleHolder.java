package toggles;

import android.widget.ImageView;

public class BluetoothToggleHolder {
    public ImageView icon;
    // icons for off and on
    public int[] iconRes;
}
