/*
 * Decodes the photo at the intent's data, keeps its centred square in cropped and shows it with a
 * done button. save writes that square as a PNG in app-private storage, makes it the widget
 * entry's only path, broadcasts an update within this package and opens FrameEditActivity on the
 * saved file.
 */
package com.model.creative.widget.rahmen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.model.creative.launcher.R;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.util.Dispatcher;
import com.widgetbox.lib.framewidget.FrameEditActivity;
import cache.CacheEntry;

/**
 * Crops the picked photo (the intent's data) for the photo-frame widget named by "widget_id".
 */
public class CropPhotoActivity extends Activity {
    public Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap photo = null;
        try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
            photo = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed or undecodable read leaves photo null and closes the screen before any view is
        // built.
        if (photo == null) {
            finish();
            return;
        }
        // the centred square of the photo
        int side = Math.min(photo.getWidth(), photo.getHeight());
        // For a 4000×3000 photo, the side is 3000, taken from x 500, y 0.
        cropped = Bitmap.createBitmap(photo, (photo.getWidth() - side) / 2, (photo.getHeight() - side) / 2, side, side);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        ImageView preview = new ImageView(this);
        preview.setImageBitmap(cropped);
        content.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button done = new Button(this);
        done.setText(R.string.rahmen_crop_done);
        done.setOnClickListener(v -> save());
        content.addView(done);
        setContentView(content);
    }

    /** Stores the cropped photo as the widget's entry path and tells the widget. */
    public final void save() {
        int widgetId = getIntent().getIntExtra("widget_id", 0);
        Dispatcher dispatcher = new Dispatcher(this);
        CacheEntry entry = dispatcher.loadEntry(widgetId);
        // With no stored entry, a new one is made for this id with its name set to an empty
        // string.
        if (entry == null) {
            entry = new CacheEntry();
            entry.id = widgetId;
            entry.name = "";
        }
        // The old files are deleted before the new one is written, so the widget ends up with only
        // this photo.
        for (Object old : entry.paths) {
            deleteFile((String) old);
        }
        // The timestamp keeps file names distinct; widget 7 gives rahmen_7_<millis>.png.
        String path = "rahmen_" + widgetId + "_" + System.currentTimeMillis() + ".png";
        try (OutputStream out = openFileOutput(path, MODE_PRIVATE)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        entry.paths = new ArrayList();
        entry.paths.add(path);
        // The entry is stored before the broadcast, so a receiver that loads it sees the new path.
        dispatcher.saveEntry(entry);
        sendBroadcast(new Intent("com.model.creative..rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT").setPackage(getPackageName()));
        // the frame around the photo is edited next, saved over the photo
        startActivity(new Intent(this, FrameEditActivity.class)
                .putExtra(FrameEditActivity.EXTRA_SAVE_PATH, getFileStreamPath(path).getPath()));
        finish();
    }
}
