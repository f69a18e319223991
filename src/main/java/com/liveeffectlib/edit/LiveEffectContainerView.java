package com.liveeffectlib.edit;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

import app.wallpaper.EffectListAdapter;

/**
 * One effect slot, listing the effects that can go into it. Choosing one selects the slot and
 * broadcasts the effect to the editor.
 */
public class LiveEffectContainerView extends FrameLayout {
    public EffectListAdapter adapter;

    public LiveEffectContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(EffectListAdapter adapter) {
        this.adapter = adapter;
        ListView list = new ListView(getContext());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            ((EffectContainerView) getParent()).selectedIndex = (Integer) getTag();
            getContext().sendBroadcast(new Intent("action_change_live_effect_item")
                    .setPackage(getContext().getPackageName())
                    .putExtra("extra_rgb_light_item", adapter.getItem(position)));
        });
        addView(list);
    }
}
