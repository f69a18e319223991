package bean;

import java.io.Serializable;

/**
 * A wallpaper listed by the store.
 */
public class WallpaperBean implements Serializable {
    public String title;
    public String preview;
    public String url;
}
