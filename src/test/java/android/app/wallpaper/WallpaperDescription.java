package android.app.wallpaper;

/**
 * Test stand-in for the SDK 36 class that Robolectric's wallpaper shadow names; SDK 35 has none,
 * so without it WallpaperManager cannot load under the tests.
 */
public final class WallpaperDescription {
}
