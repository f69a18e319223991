package com.android.wallpaperpicker;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class WallpaperPickerActivity extends AppCompatActivity {
    public View selectedTile;

    public void selectTile(View tile) {
        if (selectedTile != null) {
            selectedTile.setSelected(false);
        }
        selectedTile = tile;
        tile.setSelected(true);
    }

    public void setWallpaperButtonEnabled(boolean enabled) {
        // gap
    }
}
