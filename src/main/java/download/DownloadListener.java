/*
 * Callbacks for a download: its failure, the resulting file list and progress changes.
 */
package download;

import java.util.ArrayList;

public interface DownloadListener {
    void onDownloadFailed();

    void applyWallpaperItem(ArrayList files);

    void onProgressChanged(int progress);
}
