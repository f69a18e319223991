/*
 * Settings screen for the RGB light. The effect list is hidden, the colours come from a resource
 * array, and the preview shows an "rgb_light" effect lit with them. Tapping a swatch opens the
 * colour picker with a target that holds the swatch, its index and this activity.
 */
package com.liveeffectlib.rgbLight;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.EffectPreviewView;
import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.colorpicker.ColorListView;
import com.model.creative.launcher.R;

import app.effects.MultiListener;

/**
 * Picks the RGB light's colours; the last slot repeats slot 0 and is not shown.
 */
public class RGBLightSettingActivity extends AppCompatActivity {
    public int[] colors;
    public EffectPreviewView previewView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect_setting);
        findViewById(R.id.effect_list).setVisibility(View.GONE);
        colors = ColorListView.readColors(this, R.array.rgb_light_colors);
        previewView = findViewById(R.id.effect_preview);
        previewView.setEffect(new LiveEffectItem("rgb_light"));
        // The light gets the same array object as the colors field.
        previewView.getRgbLight().setLightColors(colors);
        ColorListView colorList = findViewById(R.id.color_list);
        // There is one swatch fewer than there are colours, so five colours read from the resource
        // give four swatches.
        colorList.setColors(colors, colors.length - 1, this::pickColor);
    }

    public void pickColor(View view) {
        colorpick.RgbColorTarget target = new colorpick.RgbColorTarget();
        target.colorView = (ImageView) view;
        target.activity = this;
        target.index = (Integer) view.getTag();
        ColorListView.pickColor(this, new MultiListener(target));
    }
}
