package clip;

import com.videoclip.VideoClipActivity;

/**
 * Runs on the UI thread of a VideoClipActivity with the clipping progress.
 */
public final class ProgressCallback implements Runnable {
    public final VideoClipActivity activity;
    public final double progress;

    public ProgressCallback(VideoClipActivity activity, double progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public void run() {
        int percent = (int) Math.round(progress * 100);
        activity.progressBar.setProgress(percent);
        activity.progressText.setText(percent + "%");
    }
}
