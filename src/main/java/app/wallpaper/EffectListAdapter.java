package app.wallpaper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Lists the effects of one slot, marking the one named selectedName.
 */
public class EffectListAdapter extends BaseAdapter {
    public String selectedName;

    @Override
    public int getCount() {
        return 0; // gap
    }

    @Override
    public Object getItem(int position) {
        return null; // gap
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView; // gap
    }
}
