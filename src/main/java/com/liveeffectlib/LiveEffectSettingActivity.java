package com.liveeffectlib;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.colorpicker.ColorListView;
import com.liveeffectlib.rgbLight.BreathLightItem;
import com.model.creative.launcher.R;

import app.effects.MultiListener;
import app.wallpaper.EffectListAdapter;

/**
 * Picks the live effect; a breath light also shows its colours.
 */
public class LiveEffectSettingActivity extends AppCompatActivity {
    public LiveEffectItem currentItem;
    public String currentName;
    public int[] colors;
    public EffectPreviewView previewView;
    public ColorListView colorList;
    public EffectListAdapter adapter;
    public final MultiListener effectItemListener = new MultiListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_effect_setting);
        previewView = findViewById(R.id.effect_preview);
        colorList = findViewById(R.id.color_list);
        adapter = new EffectListAdapter(LiveEffectItem.getEffects(this));
        ListView list = findViewById(R.id.effect_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> effectItemListener.applyEffectItem(adapter.getItem(position)));
    }

    /** Shows the settings of currentItem. */
    public void refreshViews() {
        previewView.setEffect(currentItem);
        adapter.selectedName = currentName;
        adapter.notifyDataSetChanged();
        colorList.setVisibility(currentItem instanceof BreathLightItem ? View.VISIBLE : View.GONE);
    }

    public void showColors(int[] colors) {
        colorList.setColors(colors, colors.length, null);
    }
}
