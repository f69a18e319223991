package com.model.creative.launcher.blur;

public class BlurWallpaperProvider {
    // gap: blurs the wallpaper behind the launcher's panels
}
