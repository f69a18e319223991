/*
 * Runs on the caller's thread: it downloads a zip, unpacks it, and then posts the view update to
 * the main thread. The zip is staged in the cache directory and deleted whatever the outcome.
 * Waiting views are served even when the download fails, so each one is still cleared of its url
 * and matched against whatever local files exist.
 */
package preview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.lib.request.R;
import com.lib.request.Request;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.util.Dispatcher;
import load.EncodeOptions;
import okhttp3.Response;
import okhttp3.ResponseBody;
import pool.BytePool;

// fetches a resource's previews into nodeDir and shows them on the views waiting for url
public final class PreviewLoader implements Runnable {
    // the buffers downloads are copied through
    public static final BytePool bytePool = new BytePool(4 * 1024 * 1024);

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
        // Named after nodeDir, so a nodeDir called icons stages icons.zip in the cache directory.
        File zipFile = new File(context.getCacheDir(), nodeDir.getName() + ".zip");
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
        // execute blocks, so run must not be called on the main thread. The try block closes the
        // response and its body.
        try (Response response = Request.Companion.buildHttpClient(context).newCall(request).execute()) {
            ResponseBody body = response.body();
            if (response.isSuccessful() && body != null
                    && new Dispatcher(bytePool, 0).writeStreamToFile(body.byteStream(), zipFile, new EncodeOptions())) {
                unzip(zipFile);
            }
        } catch (IOException | IllegalArgumentException e) {
        }
        // The delete runs on every path, so no partial download is left behind.
        zipFile.delete();
        new Handler(Looper.getMainLooper()).post(this::showPreviews);
    }

    // the entries are unpacked flat into nodeDir
    private void unzip(File zipFile) throws IOException {
        nodeDir.mkdirs();
        // get may return a longer array, so each read fills up to its full length. The finally
        // block returns the buffer to the pool even if unpacking throws.
        byte[] buffer = bytePool.get(65536, byte[].class);
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (entry.isDirectory()) {
                    continue;
                }
                // Only the last part of each entry's path is kept, so a/x.png and b/x.png both
                // land at nodeDir/x.png, and the later entry overwrites the earlier one.
                try (FileOutputStream out = new FileOutputStream(new File(nodeDir, new File(entry.getName()).getName()))) {
                    int read;
                    // read returns -1 at the end of the current entry, so each file receives only
                    // its own bytes.
                    while ((read = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        } finally {
            bytePool.put(buffer);
        }
    }

    private void showPreviews() {
        ArrayList<WeakReference<View>> views;
        // Removing the list under the lock gives this run only the views waiting now; views queued
        // later start a new list.
        synchronized (Request.pendingViews) {
            views = Request.pendingViews.remove(url);
        }
        if (views == null) {
            return;
        }
        for (WeakReference<View> reference : views) {
            // A view that has been garbage collected is skipped.
            View view = reference.get();
            // a view handed another url since then waits for that one
            if (view == null || !url.equals(view.getTag(R.id.preview_file))) {
                continue;
            }
            // preview_name holds a path, and only its file name is used.
            String name = new File((String) view.getTag(R.id.preview_name)).getName();
            // Both tags are cleared before loading, so the view no longer counts as waiting.
            view.setTag(R.id.preview_file, null);
            view.setTag(R.id.preview_name, null);
            // The last four characters are dropped as the .svg suffix, so icon.svg looks up icon.
            File previewFile = Request.Companion.findLocalResource(context, name.substring(0, name.length() - ".svg".length()), url);
            // If no local file is found, the view is left as it was.
            if (previewFile != null) {
                Request.Companion.setLocalPreview(context, view, previewFile, previewSize, null);
            }
        }
    }
}
