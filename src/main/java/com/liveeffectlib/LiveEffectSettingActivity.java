/*
 * Lists the effects from LiveEffectItem.getEffects, with a footer row that opens EditActivity. A
 * tap hands the item to a MultiListener, then chooses a settings screen from currentItem and
 * currentName, read right after that call. refreshViews pushes currentItem into the preview, marks
 * currentName as selected in the adapter, and shows the colour row only for breath lights.
 * showColors fills that row without a click listener.
 */
package com.liveeffectlib;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.liveeffectlib.colorpicker.ColorListView;
import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.rgbLight.BreathLightItem;
import com.liveeffectlib.rgbLight.BreathLightSettingActivity;
import com.liveeffectlib.rgbLight.RGBLightSettingActivity;
import com.model.creative.launcher.R;

import app.effects.MultiListener;
import app.wallpaper.EffectListAdapter;

/**
 * Picks the live effect; a breath light also shows its colours. A picked light or picture opens its
 * settings, the last entry the effect editor.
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
        TextView edit = new TextView(this);
        edit.setText(R.string.live_effect_edit);
        list.addFooterView(edit);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The footer comes after all items, so its position equals the item count: with five
            // effects, the footer is position 5.
            if (position == adapter.getCount()) {
                startActivity(new Intent(this, EditActivity.class));
                return;
            }
            effectItemListener.applyEffectItem(adapter.getItem(position));
            // Checked in order: breath light, then "rgb_light", then "picture". Any other effect
            // opens no screen.
            Class<?> setting = currentItem instanceof BreathLightItem ? BreathLightSettingActivity.class
                    : "rgb_light".equals(currentName) ? RGBLightSettingActivity.class
                    : "picture".equals(currentName) ? PictureEffectSettingActivity.class : null;
            if (setting != null) {
                startActivity(new Intent(this, setting));
            }
        });
    }

    public void refreshViews() {
        previewView.setEffect(currentItem);
        adapter.selectedName = currentName;
        adapter.notifyDataSetChanged();
        // GONE also frees the row's space for effects that are not breath lights.
        colorList.setVisibility(currentItem instanceof BreathLightItem ? View.VISIBLE : View.GONE);
    }

    public void showColors(int[] colors) {
        // Every colour is shown, and the swatches have no click listener.
        colorList.setColors(colors, colors.length, null);
    }
}
