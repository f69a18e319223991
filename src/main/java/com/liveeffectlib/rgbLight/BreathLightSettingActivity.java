package com.liveeffectlib.rgbLight;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.EffectPreviewView;
import com.liveeffectlib.LiveEffectItem;

public class BreathLightSettingActivity extends AppCompatActivity {
    public EffectPreviewView previewView;
    public LiveEffectItem effectItem;
    public String effectKey;
    public int[] colors;
    public int speed;
    public int size;

    public void applyColors(int[] colors) {
        // gap: show the colors in the color list
    }
}
