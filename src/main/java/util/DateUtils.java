/*
 * Deletes single files, or whole directory trees, by path.
 */
package util;

import java.io.File;

public final class DateUtils {
    public static void deleteDirectory(String path) {
        deleteRecursively(new File(path));
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        // Only regular files are deleted; a directory path is left alone.
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * Children go first because File.delete fails on a non-empty directory; a plain file lists
     * null and is simply deleted.
     */
    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
