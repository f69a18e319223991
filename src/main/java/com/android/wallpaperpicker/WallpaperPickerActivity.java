/*
 * Lets the user build a strip of wallpaper tiles from picked images, select one tile and set it as
 * the system wallpaper. The screen also opens the wallpaper wall preview and a video selector, and
 * sends a picked video on to the clip screen. New tiles go to the front of the strip and
 * PickedImageTile loads each one. selectTile keeps at most one tile selected, and setWallpaper
 * reads the image from the selected tile's tag.
 */
package com.android.wallpaperpicker;

import android.app.WallpaperManager;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gallery.imageselector.VideoSelectorActivity;
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;
import com.model.creative.launcher.R;
import com.videoclip.VideoClipActivity;

import java.io.IOException;
import java.io.InputStream;

import tiles.PickedImageTile;

public class WallpaperPickerActivity extends AppCompatActivity {
    public View selectedTile;
    public LinearLayout tiles;
    public View setButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper_picker);
        tiles = findViewById(R.id.wallpaper_picker_tiles);
        setButton = findViewById(R.id.wallpaper_picker_set);
        setButton.setOnClickListener(v -> setWallpaper());
        // The set button starts disabled.
        setWallpaperButtonEnabled(false);
        findViewById(R.id.wallpaper_wall_entry).setOnClickListener(v -> startActivity(new Intent(this, WallpaperWallPreviewActivity.class)));
        // Request code 2 marks a video pick when the result comes back.
        findViewById(R.id.video_wallpaper_entry).setOnClickListener(v -> startActivityForResult(new Intent(this, VideoSelectorActivity.class), 2));
    }

    /** The images picked in the system picker (request code 1) each become a tile; a video picked (request code 2) is clipped. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The video result is handled first; the image check below then returns, because the code
        // is not 1.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            // Only the path part of the returned uri is handed to the clip screen.
            startActivity(new Intent(this, VideoClipActivity.class).putExtra(VideoClipActivity.EXTRA_VIDEO_PATH, data.getData().getPath()));
        }
        if (requestCode != 1 || resultCode != RESULT_OK || data == null) {
            return;
        }
        // A multi-select result carries every pick in ClipData, while a single pick may come only
        // as getData, so both are checked.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                addPickedImageTile(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            addPickedImageTile(data.getData());
        }
    }

    public void addPickedImageTile(Uri uri) {
        int size = getResources().getDimensionPixelSize(R.dimen.wallpaper_tile_size);
        ImageView view = new ImageView(this);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setBackgroundResource(R.drawable.wallpaper_tile_bg);
        int padding = getResources().getDimensionPixelSize(R.dimen.wallpaper_tile_padding);
        view.setPadding(padding, padding, padding, padding);
        view.setOnClickListener(this::selectTile);
        // Index 0 puts the newest tile first in the strip.
        tiles.addView(view, 0, new ViewGroup.LayoutParams(size, size));
        // setWallpaper expects this tile's tag to hold its PickedImageTile, whose uri it opens.
        new PickedImageTile(uri, view).load(this, size);
    }

    public void selectTile(View tile) {
        // Clears the previous selection so that only one tile is selected at a time.
        if (selectedTile != null) {
            selectedTile.setSelected(false);
        }
        selectedTile = tile;
        tile.setSelected(true);
    }

    public void setWallpaperButtonEnabled(boolean enabled) {
        setButton.setEnabled(enabled);
    }

    public void setWallpaper() {
        // With no tile chosen, pressing the button does nothing.
        if (selectedTile == null) {
            return;
        }
        // try-with-resources closes the stream whether setStream succeeds or throws.
        try (InputStream in = getContentResolver().openInputStream(((PickedImageTile) selectedTile.getTag()).uri)) {
            WallpaperManager.getInstance(this).setStream(in);
            // The screen closes only after the wallpaper is set.
            finish();
        } catch (IOException | SecurityException e) {
            // A failed read or a missing permission leaves the screen open and shows a toast.
            Toast.makeText(this, R.string.wallpaper_load_image_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
