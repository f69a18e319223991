package com.liveeffectlib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One live effect, known by its name.
 */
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

    /** The key an effect is stored by, which is its name. */
    public String getKey() {
        return getName();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
