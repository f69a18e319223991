/*
 * Receives the wallpaper list once it has loaded.
 */
package loader;

import java.util.ArrayList;

public interface WallpaperListListener {
    void onWallpapersLoaded(ArrayList list);
}
