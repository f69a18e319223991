package task;

import android.view.View;

import com.widgetbox.lib.framewidget.AddImageView;

import frame.FrameView;

import java.util.ArrayList;

/**
 * Saves the frame's save area to its savePath, then posts callback to the main thread.
 */
public final class SaveTask implements Runnable {
    public final FrameView frame;
    public final View saveArea;
    public final Runnable callback;
    public final ArrayList<AddImageView> imageViews;

    public SaveTask(FrameView frame, View saveArea, Runnable callback, ArrayList<AddImageView> imageViews) {
        this.frame = frame;
        this.saveArea = saveArea;
        this.callback = callback;
        this.imageViews = imageViews;
    }

    @Override
    public void run() {
        // gap
    }
}
