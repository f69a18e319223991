/*
 * Builds a row of SLOT_COUNT effect slot views of equal width, each listing the same effects
 * through its own adapter and tagged with its index. A slot's click handler writes that index into
 * selectedIndex, and setEffect records the item chosen for a slot in effects, whose entries stay
 * null until set.
 */
package com.liveeffectlib.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.liveeffectlib.LiveEffectItem;

import java.util.ArrayList;

import app.wallpaper.EffectListAdapter;

/**
 * Holds the effect slots being edited; each slot's view is tagged with its Integer index.
 */
public class EffectContainerView extends LinearLayout {
    public static final int SLOT_COUNT = 3;
    public final ArrayList<LiveEffectContainerView> containerViews = new ArrayList<>();
    public final LiveEffectItem[] effects = new LiveEffectItem[SLOT_COUNT];
    public int selectedIndex;

    public EffectContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Loaded once and shared by every slot's adapter.
        ArrayList<LiveEffectItem> items = LiveEffectItem.getEffects(context);
        for (int i = 0; i < SLOT_COUNT; i++) {
            LiveEffectContainerView view = new LiveEffectContainerView(context, null);
            view.setTag(i);
            view.setAdapter(new EffectListAdapter(items));
            containerViews.add(view);
            // Width 0 with weight 1 splits the row evenly, so each of the three slots gets a
            // third.
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setEffect(LiveEffectItem item, int index) {
        // The index must be 0 to SLOT_COUNT - 1; any other value throws
        // ArrayIndexOutOfBoundsException.
        effects[index] = item;
    }
}
