package download;

import java.util.ArrayList;

/**
 * Hears how a download goes.
 */
public interface DownloadListener {
    void onDownloadFailed();

    void applyWallpaperItem(ArrayList files);

    void onProgressChanged(int progress);
}
