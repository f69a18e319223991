/*
 * Renders a view into a bitmap, writes it as a PNG to the frame's save path, then signals
 * completion on the main thread. The callback is posted even when writing fails, so it cannot tell
 * success from failure.
 */
package task;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.widgetbox.lib.framewidget.AddImageView;

import frame.FrameView;

import java.io.FileOutputStream;
import java.io.IOException;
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
        // A zero-sized view would make createBitmap throw, so each side is at least one pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, saveArea.getWidth()), Math.max(1, saveArea.getHeight()),
                Bitmap.Config.ARGB_8888);
        saveArea.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(frame.savePath)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The bitmap is freed right after writing, since nothing uses it again.
        bitmap.recycle();
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
