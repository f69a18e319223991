/*
 * Groups the hour label, icon and temperature views of one hourly forecast slot so that they can
 * be passed around and filled together.
 */
package com.welrovan.toolboxlib.views;

import android.widget.ImageView;
import android.widget.TextView;

public class HourViewHolder {
    public final TextView hourTv;
    public final ImageView iconIv;
    public final TextView tempTv;

    public HourViewHolder(TextView hourTv, ImageView iconIv, TextView tempTv) {
        this.hourTv = hourTv;
        this.iconIv = iconIv;
        this.tempTv = tempTv;
    }
}
