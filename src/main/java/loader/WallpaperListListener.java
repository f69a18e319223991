package loader;

import java.util.ArrayList;

/**
 * Hears the live wallpaper list arrive.
 */
public interface WallpaperListListener {
    void onWallpapersLoaded(ArrayList list);
}
