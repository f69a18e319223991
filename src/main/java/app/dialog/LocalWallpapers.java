/*
 * Reads only regular files from the folder at WallpaperCache.wallpaperPath. A null path, or a
 * folder that cannot be listed, yields an empty list rather than null.
 */
package app.dialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import utils.WallpaperCache;

public class LocalWallpapers {
    /** The paths of the files in the store's wallpaper folder, newest first. */
    public static ArrayList load() {
        ArrayList<String> paths = new ArrayList<>();
        File[] files = WallpaperCache.wallpaperPath == null ? null : new File(WallpaperCache.wallpaperPath).listFiles(File::isFile);
        if (files != null) {
            // The reversed comparison puts the largest lastModified first.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                paths.add(file.getPath());
            }
        }
        return paths;
    }
}
