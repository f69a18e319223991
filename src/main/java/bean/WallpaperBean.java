/*
 * A wallpaper's title, preview and url, serializable so it can be passed in intents or bundles.
 */
package bean;

import java.io.Serializable;

public class WallpaperBean implements Serializable {
    public String title;
    public String preview;
    public String url;
}
