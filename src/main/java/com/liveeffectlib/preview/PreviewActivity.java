/*
 * Previews one wallpaper item, parsed from the JSON string in the "item" extra, and turns the
 * download button into an apply action. Tapping an item that is already downloaded applies it at
 * once. Otherwise the button is locked and set to state 1, and the zip is fetched and unpacked on
 * a new thread. download reports percentages and the outcome to listener through runOnUiThread, so
 * the listener is only called on the UI thread.
 */
package com.liveeffectlib.preview;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.model.creative.launcher.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.util.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Shows a live wallpaper (the item extra, as JSON) and downloads its zip of files.
 */
public class PreviewActivity extends AppCompatActivity {
    public DownloadProgressButton downloadButton;
    public WallpaperItem wallpaperItem;
    public final PreviewImageAdapter imageAdapter = new PreviewImageAdapter();
    public final PreviewListAdapter listAdapter = new PreviewListAdapter();
    public final Dispatcher listener = new Dispatcher(this, 0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_preview);
        wallpaperItem = new Gson().fromJson(getIntent().getStringExtra("item"), WallpaperItem.class);
        setTitle(wallpaperItem.name);
        RecyclerView images = findViewById(R.id.preview_images);
        images.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        images.setAdapter(imageAdapter);
        RecyclerView items = findViewById(R.id.preview_items);
        items.setLayoutManager(new LinearLayoutManager(this));
        items.setAdapter(listAdapter);
        downloadButton = findViewById(R.id.download_button);
        // A downloaded item starts in state 3 with the apply label.
        if (wallpaperItem.downloaded) {
            downloadButton.setState(3);
            downloadButton.setText(R.string.apply);
        }
        downloadButton.setOnClickListener(v -> {
            if (wallpaperItem.downloaded) {
                wallpaper.WallpaperUtils.apply(this, wallpaperItem);
                return;
            }
            // Blocking clicks stops a second tap from starting another download thread while this
            // one runs.
            downloadButton.setClickable(false);
            downloadButton.setState(1);
            new Thread(() -> {
                // The target folder comes from the item's name through WallpaperUtils.getPath.
                boolean done = download(new File(wallpaper.WallpaperUtils.getPath(this, wallpaperItem.name)));
                runOnUiThread(() -> {
                    if (done) {
                        listener.applyWallpaperItem(null);
                    } else {
                        listener.onDownloadFailed();
                    }
                });
            }).start();
        });
    }

    /** Fetches the item's zip, reporting the percent read, and unpacks its files into dir. */
    boolean download(File dir) {
        // Try-with-resources closes the response on every return path, including the failure
        // paths.
        try (Response response = new OkHttpClient().newCall(new okhttp3.Request.Builder().url(wallpaperItem.url).build()).execute()) {
            // An HTTP error status ends the download with false before anything is written.
            if (!response.isSuccessful()) {
                return false;
            }
            // contentLength is -1 when the server sends no length, and the percent step below
            // treats that as unknown.
            long total = response.body().contentLength();
            InputStream in = response.body().byteStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
                // The percent is the bytes read so far over the total, as a whole number. For
                // example, 16384 of 200000 bytes gives 1638400 / 200000 = 8. With an unknown total
                // it stays 0.
                int percent = total > 0 ? (int) (out.size() * 100 / total) : 0;
                // percent is a fresh local on each pass, so the posted lambda can capture it. The
                // updates queue on the UI thread in the order they were read.
                runOnUiThread(() -> listener.onProgressChanged(percent));
            }
            // The whole zip is held in memory before unpacking begins. mkdirs creates any missing
            // folders in the path.
            dir.mkdirs();
            ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(out.toByteArray()));
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (!entry.isDirectory()) {
                    // Only the last part of each entry's name is used. Folders inside the zip are
                    // therefore flattened into dir, and an entry with the same base name as an
                    // earlier one replaces it.
                    Files.copy(zip, new File(dir, new File(entry.getName()).getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
