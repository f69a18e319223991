package parallax;

import v4.LayerDrawer;

/**
 * A layer that shifts with the device's tilt, scaled by the sensitivities.
 */
public class ParallaxDrawer implements LayerDrawer {
    public float sensitivityX = 0.5f;
    public float sensitivityY = 0.5f;
}
