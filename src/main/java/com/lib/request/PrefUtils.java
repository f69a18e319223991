/*
 * Static helpers for cached request data. They read a file as UTF-8 text, write a node list into
 * the "res" folder under the app's external files directory, record a resource's version in shared
 * preferences, and delete a file or folder tree.
 */
package com.lib.request;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class PrefUtils {
    public static final String prefsName = "request_prefs";
    public static final String versionSuffix = "_version";
    public static String subDir = "preview";

    public static String readFile(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A read failure gives "", so callers cannot tell an empty file from a missing one.
            return "";
        }
    }

    public static void saveNodes(Context context, String resFileName, String nodes) {
        File resFile = new File(new File(context.getExternalFilesDir(null), "res"), resFileName);
        // Creates the "res" folder if needed. A write error is swallowed and leaves no file.
        resFile.getParentFile().mkdirs();
        try {
            Files.write(resFile.toPath(), nodes.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
        }
    }

    public static void saveVersion(Context context, int version, String resFileName) {
        // The key is the resource name plus "_version", e.g. "nodes.json" becomes
        // "nodes.json_version". apply writes in the background.
        context.getSharedPreferences(prefsName, 0).edit().putInt(resFileName + versionSuffix, version).apply();
    }

    public static void deleteFile(File file) {
        // listFiles is null for a plain file, which ends the recursion. Children are deleted first
        // because a folder that is not empty cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
