/*
 * Hides the activity's progress bar, replaces the progress text with the failure message and
 * repeats that message in a short toast, so the text stays on screen after the toast fades.
 */
package clip;

import android.view.View;
import android.widget.Toast;

import com.model.creative.launcher.R;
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
        activity.progressBar.setVisibility(View.GONE);
        activity.progressText.setText(R.string.video_clip_failed);
        Toast.makeText(activity, R.string.video_clip_failed, Toast.LENGTH_SHORT).show();
    }
}
