/*
 * Feeds a list of icon packs to an AdapterView as text cells. Each cell shows the pack's label
 * with its app icon above it and follows the pack's selected flag. Icons are fetched from the
 * package manager the first time they are shown, then kept in a map keyed by package name until
 * recycle clears it.
 */
package storeui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import com.welrovan.theme.store.R;

import iconpack.IconPackInfo;

public class IconPackAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<IconPackInfo> packs;
    public final HashMap<String, Drawable> icons = new HashMap<>();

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
        // The position doubles as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled view is reused only when it is a TextView; otherwise a new cell is built.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        IconPackInfo info = packs.get(position);
        cell.setText(info.label);
        cell.setSelected(info.selected);
        // A color state list lets the text color follow the selected state set just above.
        cell.setTextColor(context.getResources().getColorStateList(R.color.mine_tab_text));
        Drawable icon = icons.get(info.packageName);
        // For a pack that is not installed, icon stays null, so the cell gets no top drawable and
        // the lookup is repeated on the next bind.
        if (icon == null) {
            try {
                icon = context.getPackageManager().getApplicationIcon(info.packageName);
                icons.put(info.packageName, icon);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        // Passing null for the other three sides also clears any drawables left over from a reused
        // cell.
        cell.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        return cell;
    }

    public void recycle() {
        icons.clear();
    }
}
