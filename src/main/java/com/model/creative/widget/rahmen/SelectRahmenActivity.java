/*
 * Shows the frame names in a two-column grid; each cell is coloured from the matching
 * rahmen_colors entry and tagged with a RahmenItem holding its name. Clicks go to a
 * PickerItemClickListener, and on finish the result is RESULT_OK only when selected is true.
 */
package com.model.creative.widget.rahmen;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.model.creative.launcher.R;

import picker.PickerItemClickListener;
import picker.RahmenItem;

public class SelectRahmenActivity extends AppCompatActivity {
    public boolean selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] names = getResources().getStringArray(R.array.rahmen_names);
        // There must be at least as many colours as names, because getView indexes both arrays by
        // position.
        final int[] colors = getResources().getIntArray(R.array.rahmen_colors);
        GridView grid = new GridView(this);
        grid.setNumColumns(2);
        // Resource id 0 is never inflated, since getView builds every cell itself and ignores
        // convertView.
        grid.setAdapter(new ArrayAdapter<String>(this, 0, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = new TextView(getContext());
                view.setMinHeight(240);
                view.setGravity(Gravity.CENTER);
                view.setBackgroundColor(colors[position]);
                view.setText(names[position]);
                RahmenItem item = new RahmenItem();
                item.name = names[position];
                view.setTag(item);
                return view;
            }
        });
        grid.setOnItemClickListener(new PickerItemClickListener(this, 0));
        setContentView(grid);
    }

    @Override
    public void finish() {
        if (selected) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
}
