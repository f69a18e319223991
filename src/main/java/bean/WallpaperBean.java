package bean;

/**
 * A wallpaper listed by the store.
 */
public class WallpaperBean {
}
