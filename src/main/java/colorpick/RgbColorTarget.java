/*
 * Links an RGB light settings screen to a color swatch and its index.
 */
package colorpick;

import android.widget.ImageView;

import com.liveeffectlib.rgbLight.RGBLightSettingActivity;

public class RgbColorTarget {
    public ImageView colorView;
    public RGBLightSettingActivity activity;
    public int index;
}
