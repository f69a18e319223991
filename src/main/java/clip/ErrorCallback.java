package clip;

import com.videoclip.VideoClipActivity;

/**
 * Runs on the UI thread of a VideoClipActivity when clipping failed.
 */
public final class ErrorCallback implements Runnable {
    public final VideoClipActivity activity;
    public final int mode;

    public ErrorCallback(VideoClipActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        // gap: tell the user clipping failed
    }
}
