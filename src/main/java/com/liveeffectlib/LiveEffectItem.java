/*
 * A named live effect that can be passed in a Parcel, with the name also used as its key.
 * getEffects builds the list from the live_effect_names string array. Names starting with
 * "breath_light" become BreathLightItems with colours from breath_light_colors, speed 5 and size
 * 12; all other names become plain items. Parceling writes only the name, and CREATOR rebuilds a
 * plain LiveEffectItem.
 */
package com.liveeffectlib;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.liveeffectlib.colorpicker.ColorListView;
import com.liveeffectlib.rgbLight.BreathLightItem;
import com.model.creative.launcher.R;

import java.util.ArrayList;

public class LiveEffectItem implements Parcelable {
    public String name;

    public LiveEffectItem(String name) {
        this.name = name;
    }

    protected LiveEffectItem(Parcel in) {
        this.name = in.readString();
    }

    public String getName() {
        return this.name;
    }

    /**
     * The key is the name, so two items with the same name share a key.
     */
    public String getKey() {
        return getName();
    }

    public static ArrayList<LiveEffectItem> getEffects(Context context) {
        ArrayList<LiveEffectItem> items = new ArrayList<>();
        for (String name : context.getResources().getStringArray(R.array.live_effect_names)) {
            // A prefix match, so "breath_light" and, for example, "breath_light_2" both become
            // BreathLightItems.
            if (name.startsWith("breath_light")) {
                BreathLightItem item = new BreathLightItem(name);
                item.colors = ColorListView.readColors(context, R.array.breath_light_colors);
                item.speed = 5;
                item.size = 12;
                items.add(item);
            } else {
                items.add(new LiveEffectItem(name));
            }
        }
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the name is written. The Parcel constructor reads it back in the same order.
        dest.writeString(this.name);
    }

    public static final Creator<LiveEffectItem> CREATOR = new Creator<LiveEffectItem>() {
        @Override
        public LiveEffectItem createFromParcel(Parcel in) {
            return new LiveEffectItem(in);
        }

        @Override
        public LiveEffectItem[] newArray(int size) {
            return new LiveEffectItem[size];
        }
    };
}
