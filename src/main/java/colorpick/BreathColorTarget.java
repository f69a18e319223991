package colorpick;

import android.widget.ImageView;

import com.liveeffectlib.rgbLight.BreathLightSettingActivity;

/**
 * The colour swatch being picked on the breath light screen, and its slot in colors.
 */
public class BreathColorTarget {
    public ImageView colorView;
    public BreathLightSettingActivity activity;
    public int index;
    public int[] colors;
}
