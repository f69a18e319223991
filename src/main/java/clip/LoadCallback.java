package clip;

import android.view.View;

import com.videoclip.VideoClipActivity;

/**
 * Runs on the UI thread of a VideoClipActivity once the clip has been loaded.
 */
public final class LoadCallback implements Runnable {
    public final VideoClipActivity activity;
    public final int mode;

    public LoadCallback(VideoClipActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        activity.progressBar.setVisibility(View.GONE);
        activity.progressText.setVisibility(View.GONE);
        activity.videoView.setVideoPath(activity.clipPath);
        activity.videoView.start();
    }
}
