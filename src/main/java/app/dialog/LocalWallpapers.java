package app.dialog;

import java.util.ArrayList;

/**
 * The wallpapers saved on the device.
 */
public class LocalWallpapers {
    public static ArrayList load() {
        return new ArrayList(); // gap
    }
}
