package storeui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import iconpack.IconPackInfo;

/**
 * The grid cells of the installed icon packs.
 */
public class IconPackAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<IconPackInfo> packs;

    public IconPackAdapter(Context context, ArrayList<IconPackInfo> packs) {
        this.context = context;
        this.packs = packs;
    }

    @Override
    public int getCount() {
        return packs.size();
    }

    @Override
    public Object getItem(int position) {
        return packs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        IconPackInfo info = packs.get(position);
        cell.setText(info.label);
        cell.setSelected(info.selected);
        return cell; // gap
    }

    /** Lets go of the cells' icons. */
    public void recycle() {
        // gap
    }
}
