package com.liveeffectlib.rgbLight;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.EffectPreviewView;

public class RGBLightSettingActivity extends AppCompatActivity {
    public int[] colors;
    public EffectPreviewView previewView;
}
