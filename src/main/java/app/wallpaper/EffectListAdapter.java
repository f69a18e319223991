/*
 * Feeds a single-choice list of live effects, one row per item, and checks the row whose name
 * equals selectedName. After changing selectedName, the list must redraw for the check mark to
 * move.
 */
package app.wallpaper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.liveeffectlib.LiveEffectItem;

import java.util.ArrayList;

public class EffectListAdapter extends BaseAdapter {
    public String selectedName;
    public final ArrayList<LiveEffectItem> items;

    public EffectListAdapter(ArrayList<LiveEffectItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public LiveEffectItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given and inflates the platform single-choice layout
        // only otherwise.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        CheckedTextView view = (CheckedTextView) convertView;
        String name = getItem(position).getName();
        view.setText(name);
        // A null selectedName leaves every row unchecked.
        view.setChecked(name.equals(selectedName));
        return convertView;
    }
}
