package com.liveeffectlib;

import androidx.appcompat.app.AppCompatActivity;

public class LiveEffectSettingActivity extends AppCompatActivity {
    public LiveEffectItem currentItem;
    public String currentName;
    public int[] colors;
    public EffectPreviewView previewView;

    /** Shows the settings of currentItem. */
    public void refreshViews() {
        // gap
    }

    public void showColors(int[] colors) {
        // gap
    }
}
