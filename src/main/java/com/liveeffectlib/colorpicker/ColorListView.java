/*
 * setColors rebuilds the row from the first count colours as equal-width swatches. Each swatch's
 * tag is its index, so one shared listener can tell which was clicked. readColors turns a colour
 * array resource into ints. pickColor lists the names in color_picker_names and reports the colour
 * at the same index in color_picker_colors, so both arrays must line up.
 */
package com.liveeffectlib.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.model.creative.launcher.R;

/**
 * A row of colour swatches, each tagged with its Integer slot; also reads colour arrays and shows
 * the colour picker.
 */
public class ColorListView extends LinearLayout {

    public ColorListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors, int count, OnClickListener listener) {
        removeAllViews();
        // count must not exceed colors.length, or colors[i] throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < count; i++) {
            ImageView swatch = new ImageView(getContext());
            swatch.setScaleType(ImageView.ScaleType.FIT_XY);
            swatch.setImageDrawable(new ColorDrawable(colors[i]));
            swatch.setPadding(4, 0, 4, 0);
            swatch.setTag(i);
            swatch.setOnClickListener(listener);
            // Width 0 with weight 1 splits the row equally, e.g. four swatches share a 400 px row
            // at 100 px each.
            addView(swatch, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public static int[] readColors(Context context, int arrayId) {
        TypedArray array = context.getResources().obtainTypedArray(arrayId);
        int[] colors = new int[array.length()];
        for (int i = 0; i < colors.length; i++) {
            // Undefined entries become 0.
            colors[i] = array.getColor(i, 0);
        }
        // The TypedArray is recycled once read and must not be used afterwards.
        array.recycle();
        return colors;
    }

    public static void pickColor(Context context, ColorListener listener) {
        int[] colors = readColors(context, R.array.color_picker_colors);
        new AlertDialog.Builder(context)
                .setTitle(R.string.color_picker_title)
                .setItems(R.array.color_picker_names, (dialog, which) -> listener.applyColor(colors[which]))
                .show();
    }
}
