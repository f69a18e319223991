/*
 * Binding for the toolbox weather card. It covers a background, a failure layout, the content and
 * detail areas, and the current weather's icon, city, temperature, range and condition. It also
 * covers six hourly slots, each made of a label, an icon and a temperature. The constructor, which
 * bind calls, finds every view by id under the root, and an absent id leaves its field null.
 */
package com.welrovan.toolboxlib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welrovan.toolboxlib.R;

public class ViewToolboxWeatherBinding extends ViewDataBinding {
    /**
     * These four are typed as plain View, so any view class is accepted under their ids.
     */
    public final View weatherBg;
    public final View failedLayout;
    public final View weatherContent;
    public final View weatherDetail;
    /**
     * The current conditions are shown by one icon and four text fields.
     */
    public final ImageView weatherIconIv;
    public final TextView cityTv;
    public final TextView temperatureTv;
    public final TextView tempRangeTv;
    public final TextView conditionTv;
    /**
     * Six hourly slots follow, numbered 1 to 6 by their ids. Each slot is a label, icon and
     * temperature triple with the same shape as HourViewHolder, so the slots can be grouped and
     * filled in a loop.
     */
    public final TextView dailyHour1Tv;
    public final ImageView dailyHour1Iv;
    public final TextView dailyHour1Temp;
    public final TextView dailyHour2Tv;
    public final ImageView dailyHour2Iv;
    public final TextView dailyHour2Temp;
    public final TextView dailyHour3Tv;
    public final ImageView dailyHour3Iv;
    public final TextView dailyHour3Temp;
    public final TextView dailyHour4Tv;
    public final ImageView dailyHour4Iv;
    public final TextView dailyHour4Temp;
    public final TextView dailyHour5Tv;
    public final ImageView dailyHour5Iv;
    public final TextView dailyHour5Temp;
    public final TextView dailyHour6Tv;
    public final ImageView dailyHour6Iv;
    public final TextView dailyHour6Temp;

    /**
     * Unlike the other bindings, this one does its lookups in the constructor itself rather than
     * taking views as arguments.
     */
    protected ViewToolboxWeatherBinding(View root) {
        super(root);
        this.weatherBg = root.findViewById(R.id.weather_bg);
        this.failedLayout = root.findViewById(R.id.failed_layout);
        this.weatherContent = root.findViewById(R.id.weather_content);
        this.weatherDetail = root.findViewById(R.id.weather_detail);
        // These casts are checked at runtime, so a view of the wrong class under one of these ids
        // throws when the binding is made.
        this.weatherIconIv = (ImageView) root.findViewById(R.id.weather_icon_iv);
        this.cityTv = (TextView) root.findViewById(R.id.city_tv);
        this.temperatureTv = (TextView) root.findViewById(R.id.temperature_tv);
        this.tempRangeTv = (TextView) root.findViewById(R.id.temp_range_tv);
        this.conditionTv = (TextView) root.findViewById(R.id.condition_tv);
        this.dailyHour1Tv = (TextView) root.findViewById(R.id.daily_hour1_tv);
        this.dailyHour1Iv = (ImageView) root.findViewById(R.id.daily_hour1_iv);
        this.dailyHour1Temp = (TextView) root.findViewById(R.id.daily_hour1_temp);
        this.dailyHour2Tv = (TextView) root.findViewById(R.id.daily_hour2_tv);
        this.dailyHour2Iv = (ImageView) root.findViewById(R.id.daily_hour2_iv);
        this.dailyHour2Temp = (TextView) root.findViewById(R.id.daily_hour2_temp);
        this.dailyHour3Tv = (TextView) root.findViewById(R.id.daily_hour3_tv);
        this.dailyHour3Iv = (ImageView) root.findViewById(R.id.daily_hour3_iv);
        this.dailyHour3Temp = (TextView) root.findViewById(R.id.daily_hour3_temp);
        this.dailyHour4Tv = (TextView) root.findViewById(R.id.daily_hour4_tv);
        this.dailyHour4Iv = (ImageView) root.findViewById(R.id.daily_hour4_iv);
        this.dailyHour4Temp = (TextView) root.findViewById(R.id.daily_hour4_temp);
        this.dailyHour5Tv = (TextView) root.findViewById(R.id.daily_hour5_tv);
        this.dailyHour5Iv = (ImageView) root.findViewById(R.id.daily_hour5_iv);
        this.dailyHour5Temp = (TextView) root.findViewById(R.id.daily_hour5_temp);
        this.dailyHour6Tv = (TextView) root.findViewById(R.id.daily_hour6_tv);
        this.dailyHour6Iv = (ImageView) root.findViewById(R.id.daily_hour6_iv);
        this.dailyHour6Temp = (TextView) root.findViewById(R.id.daily_hour6_temp);
    }

    /**
     * Each call builds a new binding and repeats all 27 lookups, so the binding a caller receives
     * is worth keeping.
     */
    public static ViewToolboxWeatherBinding bind(View root) {
        return new ViewToolboxWeatherBinding(root);
    }
}
