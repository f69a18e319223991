/*
 * Links a breath light settings screen, its color swatch and the index of the color being edited.
 */
package colorpick;

import android.widget.ImageView;

import com.liveeffectlib.rgbLight.BreathLightSettingActivity;

public class BreathColorTarget {
    public ImageView colorView;
    public BreathLightSettingActivity activity;
    public int index;
    public int[] colors;
}
