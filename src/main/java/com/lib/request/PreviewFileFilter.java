package com.lib.request;

import java.io.File;
import java.io.FileFilter;

// accepts the files unpacked from earlier versions of one resource
public final class PreviewFileFilter implements FileFilter {
    public final String fileName;

    public PreviewFileFilter(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public boolean accept(File file) {
        return file.getName().startsWith(fileName);
    }
}
