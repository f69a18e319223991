package com.lib.request;

import java.io.File;
import java.io.FileFilter;

// accepts the files unpacked from earlier versions of one resource: its name alone, or with a
// query of the current key ("sunv=" of "sunv=2")
public final class PreviewFileFilter implements FileFilter {
    public final String fileName;
    public final String versionPrefix;

    public PreviewFileFilter(String fileName, String filePath) {
        this.fileName = fileName;
        int key = filePath.indexOf('=', fileName.length());
        versionPrefix = key < 0 ? null : filePath.substring(0, key + 1);
    }

    @Override
    public boolean accept(File file) {
        return file.getName().equals(fileName) || versionPrefix != null && file.getName().startsWith(versionPrefix);
    }
}
