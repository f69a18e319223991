package colorpick;

import android.widget.ImageView;

import com.liveeffectlib.rgbLight.RGBLightSettingActivity;

/**
 * The colour swatch being picked on the RGB light screen, and its slot in the colour list.
 */
public class RgbColorTarget {
    public ImageView colorView;
    public RGBLightSettingActivity activity;
    public int index;
}
