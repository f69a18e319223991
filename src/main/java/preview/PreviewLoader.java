package preview;

import android.content.Context;

import java.io.File;

// fetches a resource's previews into nodeDir and shows them on the views waiting for url
public final class PreviewLoader implements Runnable {
    public final String url;
    public final File nodeDir;
    public final Context context;
    public final int previewSize;

    public PreviewLoader(String url, File nodeDir, Context context, int previewSize) {
        this.url = url;
        this.nodeDir = nodeDir;
        this.context = context;
        this.previewSize = previewSize;
    }

    @Override
    public void run() {
        // gap
    }
}
