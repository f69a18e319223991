/*
 * Settings screen for the breath light, with a preview, a list of every effect and a row of colour
 * swatches. Choosing an effect marks it selected in the adapter and hands it to effectListener.
 * applyColors shows one swatch per colour. Tapping a swatch opens the colour picker with a target
 * that holds the swatch, its index and the colours array.
 */
package com.liveeffectlib.rgbLight;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.EffectPreviewView;
import com.liveeffectlib.LiveEffectItem;
import com.liveeffectlib.colorpicker.ColorListView;
import com.model.creative.launcher.R;

import app.util.Dispatcher;
import app.wallpaper.EffectListAdapter;
import app.wallpaper.WallpaperCallbacks;

public class BreathLightSettingActivity extends AppCompatActivity {
    public EffectPreviewView previewView;
    public LiveEffectItem effectItem;
    public String effectKey;
    public int[] colors;
    public int speed;
    public int size;
    public ColorListView colorList;
    public final Dispatcher effectListener = new Dispatcher(this, 0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect_setting);
        previewView = findViewById(R.id.effect_preview);
        colorList = findViewById(R.id.color_list);
        EffectListAdapter adapter = new EffectListAdapter(LiveEffectItem.getEffects(this));
        ListView list = findViewById(R.id.effect_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // selectedName is set before notifyDataSetChanged so the redrawn rows show the new
            // choice.
            adapter.selectedName = adapter.getItem(position).getName();
            adapter.notifyDataSetChanged();
            effectListener.onEffectSelected(adapter.getItem(position));
        });
    }

    public void applyColors(int[] colors) {
        // Every colour gets a swatch, unlike the RGB light screen, which leaves the last one out.
        colorList.setColors(colors, colors.length, this::pickColor);
    }

    public void pickColor(View view) {
        colorpick.BreathColorTarget target = new colorpick.BreathColorTarget();
        target.colorView = (ImageView) view;
        target.activity = this;
        // Each swatch must carry its Integer index as its tag, or this cast fails.
        target.index = (Integer) view.getTag();
        // The target gets a reference to the activity's own array, not a copy.
        target.colors = colors;
        ColorListView.pickColor(this, new WallpaperCallbacks(target));
    }
}
